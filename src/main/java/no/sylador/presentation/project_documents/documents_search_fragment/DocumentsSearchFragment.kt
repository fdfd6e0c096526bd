/*
 * Shows a searchable document list whose adapter, pagination, filter row and sort-and-filter
 * button are driven by DocumentsSearchPresenter through DocumentsSearchView. The button asks the
 * presenter to open the customization dialog, and a submitted dialog result goes back to the
 * presenter to be saved. Tapping an item forwards its document model to the hosting activity.
 * onViewCreated wires the recycler view, the click listener and the host, so those work only after
 * it has run.
 */
package no.sylador.presentation.project_documents.documents_search_fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import kotlinx.android.synthetic.main.documents_search_fragment.*
import no.sylador.App
import no.sylador.R
import no.sylador.core.extensions.showSoftInput
import no.sylador.core.extensions.visibleOrGone
import no.sylador.core.mvp.MvpFragment
import no.sylador.presentation.project_documents.ProjectDocumentsView
import no.sylador.presentation.project_documents.adapter.document_item.DocumentItem
import no.sylador.presentation.project_documents.adapter.document_item.DocumentItemModel
import no.sylador.presentation.project_documents.documents_fragment.DocumentsCustomization
import no.sylador.presentation.project_documents.documents_fragment.DocumentsCustomizationDialog
import no.sylador.presentation.project_documents.documents_fragment.DocumentsCustomizationListener
import no.sylador.presentation.project_documents.documents_fragment.DocumentsShowFilter
import no.sylador.presentation.project_documents.documents_fragment.DocumentsSortType
import no.sylador.presentation.project_documents.documents_fragment.localized
import no.sylador.util.plugins.PaginationManagerPlugin
import no.sylador.util.plugins.PaginationManagerPluginImpl

class DocumentsSearchFragment :
    MvpFragment<DocumentsSearchView, DocumentsSearchBundle, DocumentsSearchPresenter>(),
    DocumentsSearchView, DocumentsCustomizationListener, FlexibleAdapter.OnItemClickListener {

    /**
     * Starts with no items and is exposed through the view interface, so the list contents are set
     * from outside this fragment.
     */
    override var adapter: FlexibleAdapter<IFlexible<*>> = FlexibleAdapter(null)

    /**
     * Built on first access from the recycler view and the search view, so it must not be read
     * before the fragment's view exists.
     */
    override val paginationManagerPlugin: PaginationManagerPlugin by lazy {
        PaginationManagerPluginImpl(adapter, documents_search_recycler_view,
            documents_search_view
        )
    }

    override fun getLayoutResId() = R.layout.documents_search_fragment

    override fun inject() {
        DocumentsSearchFragmentComponent.builder()
                .setAppComponent(App.appComponent)
                .build()
                .inject(this)
    }

    override fun setSearching(visible: Boolean) {
        document_search_filter_view.visibleOrGone(visible)
    }

    override fun showCustomization(customization: DocumentsCustomization) {
        // Does nothing while the fragment has no activity; otherwise it registers this fragment to
        // receive the dialog's submitted result.
        activity?.let {
            DocumentsCustomizationDialog.show(it, customization).addListener(this)
        }
    }

    override fun showSortAndFilter(selectedSorting: DocumentsSortType?, selectedFilter: DocumentsShowFilter?) {
        context?.let { context ->
            if (selectedFilter == DocumentsShowFilter.ALL_DOCUMENTS) {
                documents_filters_button.text = selectedSorting?.localized(context)
            } else {
                documents_filters_button.text = selectedFilter?.localized(context)
            }
        }
    }

    override fun onCustomizationSubmitted(dialogFragment: DialogFragment, result: DocumentsCustomization) {
        // Saves the choice through the presenter before the listener's default handling runs.
        presenter?.saveCustomization(result)
        super<DocumentsCustomizationListener>.onCustomizationSubmitted(dialogFragment, result)
    }

    /**
     * Set at the end of onViewCreated; it stays null when the activity is not a
     * ProjectDocumentsView, and clicks are then ignored.
     */
    private var host: ProjectDocumentsView? = null

    override fun onItemClick(view: View, position: Int): Boolean {
        // Items that are not a DocumentItem, or whose model is not a DocumentItemModel, reach the
        // host as a null model with their position.
        host?.onDocumentClicked((adapter.getItem(position) as? DocumentItem)?.model as? DocumentItemModel, position)
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        documents_search_recycler_view.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        documents_search_recycler_view.adapter = adapter
        documents_search_recycler_view.isNestedScrollingEnabled = false
        adapter.mItemClickListener = this
        documents_search_view.isFocusable = true
        // Starts from an empty query, then opens the keyboard for whichever view the activity
        // reports as focused; with no focused view, no keyboard opens.
        documents_search_view.setQuery("", true)
        documents_search_view.requestFocusFromTouch()
        activity?.currentFocus?.apply { activity?.showSoftInput(this, 0) }
        // init sort_and_filter button
        documents_filters_button.setOnClickListener {
            presenter?.showCustomizationDialog()
        }
        host = activity as? ProjectDocumentsView
    }

    /**
     * Only runs the base class teardown.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
