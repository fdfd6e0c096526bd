/*
 * Shows one level of document folders as a vertical, paginated list with pull-to-refresh inside
 * the move dialog. The parent fragment is expected to implement MoveDocumentNodeView, which gets
 * the empty-state message, and may implement DocumentFolderItemClickListener, which gets folder
 * taps. A tap is passed on only for folder-type rows whose permissions allow uploading. The
 * firstLoad flag is set through setSelectable and reported by hasPendingChanges.
 */
package no.sylador.presentation.project_documents.move_document_node_dialog_fragment.document_folders_fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import no.sylador.App
import no.sylador.R
import no.sylador.core.mvp.MvpFragment
import no.sylador.domain.repository.documents.model.DocumentNodeType.*
import no.sylador.presentation.project_documents.adapter.document_folder_item.DocumentFolderItem
import no.sylador.presentation.project_documents.adapter.document_folder_item.DocumentFolderItemModel
import no.sylador.presentation.project_documents.move_document_node_dialog_fragment.MoveDocumentNodeView
import no.sylador.util.plugins.PaginationManagerPlugin
import no.sylador.util.plugins.PaginationManagerPluginImpl

class DocumentFoldersFragment : MvpFragment<DocumentFoldersView, DocumentFoldersBundle, DocumentFoldersPresenter>(), DocumentFoldersView, FlexibleAdapter.OnItemClickListener {

    /**
     * Only stores the flag, and hasPendingChanges returns it unchanged.
     */
    override fun setSelectable(selectable: Boolean) {
        firstLoad = selectable
    }

    override fun hasPendingChanges(): Boolean {
        return firstLoad
    }

    override fun getLayoutResId(): Int = R.layout.fragment_document_folders

    /**
     * Lazy because requireView() throws before the view exists, so the first access must come
     * after onCreateView.
     */
    override val paginationManagerPlugin: PaginationManagerPlugin by lazy {
        PaginationManagerPluginImpl(
                adapter,
                requireView().findViewById<RecyclerView>(R.id.document_folders_list_recycler_view),
                refreshLayout = requireView().findViewById<SwipeRefreshLayout>(R.id.document_folders_swipe_refresh_layout)
        )
    }

    /**
     * Stays null if the parent fragment does not implement the interface. Valid taps then still
     * return true but reach no one.
     */
    private var listener: DocumentFolderItemClickListener? = null

    /**
     * Starts with no items, and the pagination plugin receives this same instance.
     */
    override val adapter: FlexibleAdapter<IFlexible<*>> = FlexibleAdapter(null)

    override fun setProgressItemVisibility(visible: Boolean) {
        requireView().findViewById<SwipeRefreshLayout>(R.id.document_folders_swipe_refresh_layout).isRefreshing = visible
    }

    /**
     * Throws if the parent fragment is missing or does not implement MoveDocumentNodeView.
     */
    override fun showEmptyState() {
        (parentFragment as MoveDocumentNodeView).showMessage(presenter.title)
    }

    override fun inject() {
        DocumentFoldersFragmentComponent.builder()
                .setAppComponent(App.appComponent)
                .build()
                .inject(this)
    }

    /**
     * Returns true only for a folder type whose canUpload is true, after passing the item to the
     * listener. For example, CUSTOM_DIRECTORY with canUpload false returns false and nothing is
     * passed on. FILE, or a row that is not a DocumentFolderItem, returns false.
     */
    override fun onItemClick(view: View?, position: Int): Boolean {
        val item = (adapter.getItem(position) as? DocumentFolderItem)?.model as? DocumentFolderItemModel
        when (item?.nodeType) {
            SYSTEM_DIRECTORY,
            CUSTOM_DIRECTORY,
            EXTERNAL_DIRECTORY,
            ORGANIZATION_DIRECTORY,
            ORGANIZATION_HSE_DIRECTORY,
            CHECKLIST_ITEM_DIRECTORY,
            CHECKLIST_DIRECTORY,
            PRIVATE_DIRECTORY,
            SUBMITTALS_DIRECTORY,
            FORMS_DIRECTORY -> {
                return if (item?.permissions?.canUpload == true) {
                    item?.let { listener?.onFolderClick(it, position) }
                    true
                } else {
                    false
                }
            }
            FORM_FILE,
            BIM_FILES,
            OTHER,
            FILE,
            EXTERNAL_FILE,
            null -> return false
        }
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Nested scrolling is turned off for this list.
        requireView().findViewById<RecyclerView>(R.id.document_folders_list_recycler_view).layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.document_folders_list_recycler_view).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.document_folders_list_recycler_view).isNestedScrollingEnabled = false
        // Makes this fragment receive row taps through onItemClick.
        adapter.mItemClickListener = this

        // A pull-to-refresh asks the presenter to refresh, passing true.
        requireView().findViewById<SwipeRefreshLayout>(R.id.document_folders_swipe_refresh_layout).setOnRefreshListener {
            presenter?.requestRefresh(true)
        }
        // Set only here, so taps before onViewCreated finds no listener to reach.
        listener = parentFragment as? DocumentFolderItemClickListener
    }

    /**
     * Starts true, so hasPendingChanges reports true until setSelectable(false) is called.
     */
    private var firstLoad = true
}
