/*
 * Shows a paginated, searchable, pull-to-refresh list of form templates and lets the user start a
 * new form from one. The activity is the view half of an MVP pair. It hands its list, search and
 * swipe views to a lazily built pagination plugin. The presenter drives loading, empty and
 * progress states through the visibility callbacks, and user actions are sent back to the
 * presenter. Tapping a row opens that template's instances, and the row's add button opens a
 * naming dialog whose OK button asks the presenter to create the form.
 */
package no.sylador.presentation.forms

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.SearchView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.textfield.TextInputEditText
import com.jakewharton.rxbinding2.widget.RxTextView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.common.FlexibleItemDecoration
import eu.davidea.flexibleadapter.items.IFlexible
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref
import no.sylador.App
import no.sylador.R
import no.sylador.util.FlexibleListView
import no.sylador.core.extensions.addDisposableTo
import no.sylador.core.extensions.dpToPx
import no.sylador.core.extensions.hideSoftInput
import no.sylador.core.extensions.inflate
import no.sylador.core.extensions.orZero
import no.sylador.core.extensions.setupToolbarWithUpNavigation
import no.sylador.core.mvp.MvpAppCompatActivity
import no.sylador.presentation.forms.item.FormItemModel
import no.sylador.presentation.forms.item.FormTemplateItem
import no.sylador.util.flexible.AdapterItemClickListener
import no.sylador.util.plugins.PaginationManagerPluginImpl
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

class FormsActivity : MvpAppCompatActivity<FormsView, FormsBundle, FormsPresenter>(),
    FormsView, AdapterItemClickListener {

    override val layoutResId: Int? = R.layout.activity_forms

    private val adapter: FlexibleAdapter<IFlexible<*>> = FlexibleAdapter(listOf())

    override fun getAdapter(): FlexibleAdapter<IFlexible<*>> = adapter

    /**
     * Built on first access because it looks up views, so it must not be touched before the
     * content view is set. It also pins the search view to the right end of the toolbar before
     * handing it to the plugin.
     */
    private val paginationManager: PaginationManagerPluginImpl by lazy {
        val recyclerView = findViewById<RecyclerView>(R.id.forms_recycler_view)
        val swipeRefreshLayout = findViewById<SwipeRefreshLayout>(R.id.forms_swipe_to_refresh_layout)
        val searchView = findViewById<SearchView>(R.id.search_view)
        searchView.layoutParams = Toolbar.LayoutParams(Gravity.RIGHT)
        PaginationManagerPluginImpl(adapter, recyclerView, searchView, swipeRefreshLayout)
    }

    override fun getPlugins(): PaginationManagerPluginImpl = paginationManager

    override fun setLoadingVisibility(visible: Boolean) {
        findViewById<SwipeRefreshLayout>(R.id.forms_swipe_to_refresh_layout).isRefreshing = visible
    }

    override fun setNoMoreLoadVisibility(visible: Boolean) = FormsView.FormsViewHelper.showError(this, visible)

    override fun setNothingFoundVisibility(visible: Boolean) = FormsView.FormsViewHelper.showEnabled(this, visible)

    override fun setProgressItemVisibility(visible: Boolean) =
        FlexibleListView.FlexibleListViewHelper.setProgressItemVisibility(this, visible)

    /* Views */

    override fun onItemClick(view: View, position: Int): Boolean {
        // Rows that are not templates are ignored but still reported as handled, so the adapter
        // takes no further action on them.
        val model = (adapter.getItem(position) as? FormTemplateItem)?.model ?: return true
        presenter?.openFormInstances(model)
        return true
    }

    override fun onItemPostClick(view: View, position: Int, item: IFlexible<RecyclerView.ViewHolder>?): Boolean {
        // A missing or non-template item is reported through the alerts helper and returns false.
        val model = (item as? FormTemplateItem)?.model ?: run {
            alerts.handleError(null)
            return false
        }
        // Only the add button is handled here; any other view id returns false.
        when (view.id) {
            R.id.form_template_add_button -> showNameDialog(model)
            else -> return false
        }
        return true
    }

    @SuppressWarnings("RxLeakedSubscription")
    private fun showNameDialog(model: FormItemModel) {
        val contextThemeWrapper = ContextThemeWrapper(this, R.style.issues_AlertDialogTheme)
        val dialogView = contextThemeWrapper.inflate(R.layout.view_required_text_input)

        val padding = 16.dpToPx().toInt()
        dialogView.setPadding(padding, padding, padding, padding)

        // Suggests a default name of the form "<template> - <date> (<n>)", where n is one more
        // than the existing instance count; for example, 2 instances give "(3)".
        val formName = model.templateName
        val formDate = DateTimeFormat.forPattern("MMM dd, yyyy").print(DateTime.now())
        val formNumber = model.numberOfInstances.orZero() + 1
        dialogView.findViewById<TextInputEditText>(R.id.view_required_text_input_edit_text)
            .setText("$formName - $formDate ($formNumber)")

        // A mutable box lets the positive-button lambda read whatever text was last typed, not the
        // value at the time the dialog was built.
        val nameHolder = Ref.ObjectRef<String>().also { it.element = "" }
        val dialog = AlertDialog.Builder(this, R.style.issues_AlertDialogTheme).run {
            setTitle(getString(R.string.forms_new_form_title))
            setNegativeButton(R.string.forms_cancel, NoOpClickListener)
            // Sends the boxed text, not the field, so the name used is the latest value pushed by
            // TextInputConsumer.
            setPositiveButton(R.string.forms_create) { _, _ -> presenter.createNewForm(nameHolder.element, model.formTemplateId) }
            setView(dialogView)
            show()
        }
        // Read after show(), because AlertDialog creates its buttons only once it is shown.
        val okButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE)

        dialogView.findViewById<TextInputEditText>(R.id.view_required_text_input_edit_text).run {
            // textChanges emits the current text on subscribe, so the prefilled name reaches
            // nameHolder at once and the OK button starts enabled.
            val sub = RxTextView.textChanges(this)
                .subscribe(TextInputConsumer(nameHolder, okButton))
            // The subscription lives in the presenter's disposables, not the dialog, so it is only
            // released when those are disposed.
            sub.addDisposableTo(presenter.disposables)
        }
    }

    /* Lifecycle */

    override fun inject() {
        FormsActivityInjector
            .newBuilder()
            .setComponent(App.appComponent)
            .build()
            .injectInto(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setupToolbarWithUpNavigation(toolbar)

        // Setup forms RecyclerView
        val layoutManager = LinearLayoutManager(this)
        val recyclerView = findViewById<RecyclerView>(R.id.forms_recycler_view)
        recyclerView.layoutManager = layoutManager
        recyclerView.addItemDecoration(FlexibleItemDecoration(this).withDefaultDivider())
        recyclerView.adapter = adapter
        // Routes both row taps and post-click taps to this activity.
        adapter.mItemClickListener = this

        // Setup pull-to-refresh
        val swipeToRefreshLayout = findViewById<SwipeRefreshLayout>(R.id.forms_swipe_to_refresh_layout)
        swipeToRefreshLayout.setDistanceToTriggerSync(swipeToRefreshLayout.resources.getDimension(R.dimen.issues_swipe_distance).toInt())
        // A swipe refreshes with true, while a returning activity result calls requestRefresh with
        // no argument.
        swipeToRefreshLayout.setOnRefreshListener { presenter.requestRefresh(true) }
    }

    override fun onBackPressed() {
        // Back first clears and collapses an open search; passing false to setQuery clears the
        // text without submitting a query. Only a closed search lets back leave the screen.
        hideSoftInput()
        if (!findViewById<SearchView>(R.id.search_view).isIconified) {
            findViewById<SearchView>(R.id.search_view).setQuery("", false)
            findViewById<SearchView>(R.id.search_view).isIconified = true
        } else {
            super.onBackPressed()
        }
    }

    /* Toolbar */

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar up arrow behaves like back, so it also closes an open search first.
            android.R.id.home -> { onBackPressed(); true }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only results for request code 421 reload the list; other codes get only the default
        // handling.
        if (requestCode == 421) {
            presenter.requestRefresh()
        }
    }

    /**
     * Keeps the dialog's name box in sync with the text field. It also gates the OK button on the
     * field.
     */
    private class TextInputConsumer(
        private val nameHolder: Ref.ObjectRef<String>,
        private val okButton: Button
    ) : Consumer<CharSequence> {
        override fun accept(text: CharSequence) {
            nameHolder.element = text.toString()
            // An empty field disables OK, but whitespace-only text still counts as non-empty.
            okButton.isEnabled = text.isNotEmpty()
        }
    }

    /**
     * Gives the cancel button a listener that does nothing extra; AlertDialog dismisses itself on
     * button clicks anyway.
     */
    private object NoOpClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {}
    }
}
