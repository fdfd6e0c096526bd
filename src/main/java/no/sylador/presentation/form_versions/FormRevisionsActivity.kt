/*
 * Shows a form's revision history as a vertical list and returns the tapped revision to the
 * caller. The presenter drives the screen through setLoading and showRevisions, and a
 * swipe-to-refresh gesture asks it to load again. Tapping a row builds a FormRevisionsResult from
 * that row's model and hands it to finishWithResult under the "KEY_FORM_REVISION_RESULT" key.
 * Dependencies come from App.appComponent in inject.
 */
package no.sylador.presentation.form_versions

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import kotlinx.android.synthetic.main.activity_form_versions.*
import no.sylador.App
import no.sylador.R
import no.sylador.core.mvp.MvpAppCompatActivity
import no.sylador.presentation.form_versions.adapter.FormRevisionItem
import no.sylador.presentation.form_versions.adapter.FormRevisionsResult
import no.sylador.util.flexible.AdapterItemClickListener

class FormRevisionsActivity : MvpAppCompatActivity<FormRevisionsView, FormRevisionsBundle, FormRevisionsPresenter>(),
        FormRevisionsView, AdapterItemClickListener {

    override fun inject() {
        FormRevisionsInjectorImpl.newBuilder()
                .setComponent(App.appComponent)
                .build()
                .inject(this)
    }

    override val layoutResId = R.layout.activity_form_versions

    /**
     * Starts empty; showRevisions fills it once the presenter has loaded the history.
     */
    private val adapter = FlexibleAdapter<IFlexible<*>>(emptyList())
    private val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        form_versions_recycler_view.adapter = adapter
        form_versions_recycler_view.layoutManager = layoutManager

        toolbar.title = getString(R.string.form_versions_activity_title)

        // Sends row taps to onItemClick below.
        adapter.mItemClickListener = this

        setupSwipeRefresh()
    }

    private fun setupSwipeRefresh() {
        with (form_versions_swipe_refresh) {
            // The pull distance comes from a dimension resource, truncated to whole pixels by
            // toInt.
            setDistanceToTriggerSync(
                    resources.getDimension(R.dimen.swipe_refresh_progress_distance_to_trigger).toInt())
            // A user pull always asks for a forced refresh.
            setOnRefreshListener { presenter.requestRefresh(true) }
        }
    }

    override fun setLoading(isLoading: Boolean) {
        // The presenter also calls this for loads it starts itself, so the spinner shows even
        // without a pull.
        form_versions_swipe_refresh.isRefreshing = isLoading
    }

    override fun showRevisions(revisions: List<FormRevisionItem>) {
        // Clearing before adding at index 0 replaces the whole list, so repeated refreshes do not
        // stack copies of the same revisions.
        adapter.clear()
        adapter.addItems(0, revisions)
    }

    override fun onItemClick(view: View, position: Int): Boolean {
        // The cast relies on showRevisions being the only place items are added, and it adds only
        // FormRevisionItem.
        val revisionItem = ((adapter.getItem(position) as FormRevisionItem).model)
        // author is "first last" joined by one space, so an empty name part leaves a stray
        // space.
        finishWithResult("KEY_FORM_REVISION_RESULT", FormRevisionsResult(
                formRevision = revisionItem.revision,
                eventType = revisionItem.eventType,
                formRevisionId = revisionItem.revisionId,
                author = "${revisionItem.author.firstName} ${revisionItem.author.lastName}"
        ))
        // Reports the tap as handled to the adapter.
        return true
    }

}
