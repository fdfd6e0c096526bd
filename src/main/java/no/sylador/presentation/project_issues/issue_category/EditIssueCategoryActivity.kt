/*
 * Shows a checkable list of issue categories and hands the user's choices back. The presenter
 * pushes items through showCategories into an adapter that starts empty. Tapping a row flips both
 * its checkbox and its model's selected flag in place. Pressing done therefore sends the adapter's
 * current items, already holding the choices, to the presenter.
 */
package no.sylador.presentation.project_issues.issue_category

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.recyclerview.widget.LinearLayoutManager
import eu.davidea.flexibleadapter.FlexibleAdapter
import kotlinx.android.synthetic.main.activity_edit_issue_category.*
import no.sylador.App
import no.sylador.R
import no.sylador.core.extensions.enable
import no.sylador.core.extensions.setupToolbarWithUpNavigation
import no.sylador.core.mvp.MvpAppCompatActivity
import no.sylador.presentation.project_issues.issue_category.adapter.IssueCategoryItem

class EditIssueCategoryActivity : MvpAppCompatActivity<EditIssueCategoryView, EditIssueCategoryBundle, EditIssueCategoryPresenter>(),
    EditIssueCategoryView {

    /**
     * Starts with no items and only fills when the presenter calls showCategories.
     */
    private val adapter = FlexibleAdapter<IssueCategoryItem>(emptyList())

    override val layoutResId: Int? = R.layout.activity_edit_issue_category

    override fun inject() {
        DaggerEditIssueCategoryInjector.builder()
            .appComponent(App.appComponent)
            .build()
            .inject(this)
    }

    /** Lifecycle */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setTitle(getString(R.string.title_category))
        setupToolbarWithUpNavigation(toolbar)

        edit_issue_category_recycler_view.apply {
            layoutManager = LinearLayoutManager(context)
            // The activity qualifier is needed because a bare adapter inside apply resolves to the
            // RecyclerView's own property, which would assign it to itself.
            adapter = this@EditIssueCategoryActivity.adapter
            setHasFixedSize(true)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.issue_categories_edit_menu, menu)
        val actionDone = menu.findItem(R.id.actionDone)
        actionDone.enable()
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val returnVarValue: Boolean

        when(item.itemId){

            android.R.id.home -> {
                onBackPressed()
                returnVarValue = true
            }

            // Row clicks have already written each selection into its model, so the items can be
            // passed as they are.
            R.id.actionDone -> {
                // For each item - check the CheckBox-state
                presenter.submitCategories(adapter.currentItems)

                returnVarValue = true
            }
            else ->
                returnVarValue = false
        }
        // Returning false leaves unmatched items to the default menu handling.
        return returnVarValue
    }

    /** EditIssueCategoryView */

    override fun showCategories(items: List<IssueCategoryItem>) {
        // Inserts at position 0, ahead of anything already listed; the first call fills the empty
        // adapter.
        adapter.addItems(0, items)
    }

}
