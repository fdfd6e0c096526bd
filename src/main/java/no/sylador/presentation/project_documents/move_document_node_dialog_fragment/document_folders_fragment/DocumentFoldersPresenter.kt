/*
 * Drives a paged folder picker for moving a document node: document nodes under the bundle's
 * parent are fetched from DocumentsRepository page by page, mapped to DocumentFolderItem and
 * pushed to the view. ListPresenter pages by calling back into this presenter through PagedView,
 * with loadPage supplying data and the other callbacks forwarding to the view only while it is
 * attached. onViewCreated needs the bundle already set, binds the manager and turns true scroll
 * events into loadMore calls; detachView unbinds it.
 */
package no.sylador.presentation.project_documents.move_document_node_dialog_fragment.document_folders_fragment

import timber.log.Timber
import io.reactivex.Single
import no.sylador.R
import no.sylador.core.extensions.addDisposableTo
import no.sylador.core.extensions.orEmptyObservable
import no.sylador.core.mvp.MvpPresenter
import no.sylador.data.mapper.envelope.DocumentsRepository
import no.sylador.domain.repository.documents.model.toDocumentFolderItem
import no.sylador.domain.repository.documents.model.DocumentNodeType
import no.sylador.domain.repository.documents.model.DocumentsRequestModel
import no.sylador.domain.repository.model.envelope.meta.Pagination
import no.sylador.presentation.project_documents.adapter.document_folder_item.DocumentFolderItem
import no.sylador.util.ListPresenter
import no.sylador.util.PagedView
import no.sylador.util.providers.SchedulerProvider
import no.sylador.util.providers.StringProvider

class DocumentFoldersPresenter(
        stringProvider: StringProvider,
        private val schedulerProvider: SchedulerProvider,
        private val documentsRemoteResource: DocumentsRepository
) : MvpPresenter<DocumentFoldersView, DocumentFoldersBundle>(), PagedView<DocumentFolderItem> {

    /**
     * Bound to this presenter in onViewCreated and unbound in detachView, so its callbacks reach
     * the view only in between.
     */
    private val paginationManager = ListPresenter<DocumentFolderItem>(schedulerProvider)
    private val defaultTitle = stringProvider.getString(R.string.project_documents_choose_folder_title)
    private val rootFolderTitle = stringProvider.getString(R.string.project_documents_root_folder_title)
    /**
     * Replaced in onViewCreated by the bundle's parentName, or kept as the default title when that
     * name is null.
     */
    var title: String = defaultTitle
        private set

    /**
     * The limit is always PAGE_SIZE, so the pageSize argument of loadPage does not change the
     * request.
     */
    private fun createRequestModel(page: Int, search: String?): DocumentsRequestModel {
        return DocumentsRequestModel(
                projectId = bundle.projectId,
                parentId = bundle.parentId,
                page = page,
                limit = PAGE_SIZE,
                search = search,
                isExternal = bundle.parentType == DocumentNodeType.EXTERNAL_DIRECTORY
        )
    }

    override fun setNoMoreLoadVisibility(visible: Boolean) {
        ifViewAttached { view ->
            view.setNoMoreLoadVisibility(visible)
        }
    }

    override fun setLoadingVisibility(visible: Boolean) {
        ifViewAttached { view ->
            view.setLoadingVisibility(visible)
        }
    }

    override fun onError(error: Throwable) {
        ifViewAttached { view ->
            view.alerts?.handleError(error)
        }
    }

    override fun loadPage(page: Int, pageSize: Int, search: String?): Single<Pair<Pagination, List<DocumentFolderItem>>> {
        // Selecting is allowed only at the root level, where parentId is null.
        ifViewAttached { view ->
            view.setSelectable(bundle.parentId == null)
        }
        return documentsRemoteResource.getDocuments(createRequestModel(page, search))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .map { (meta, nodes) ->
                    val pagination = meta?.pagination ?: Pagination()
                    // A null node list becomes an empty page.
                    val folders = nodes.orEmpty().map { it.toDocumentFolderItem(rootFolderTitle, false, false) }
                    Pair(pagination, folders)
                }
    }

    /**
     * Replaces the whole list, as on a first load or refresh, while appendItems adds a further
     * page after the existing items.
     */
    override fun showItems(list: List<DocumentFolderItem>) {
        ifViewAttached { view ->
            view.paginationManagerPlugin.replaceItems(list)
        }
    }

    override fun setProgressItemVisibility(visible: Boolean) {
        ifViewAttached { view ->
            view.setProgressItemVisibility(visible)
        }
    }

    override fun appendItems(list: List<DocumentFolderItem>) {
        ifViewAttached { view ->
            view.paginationManagerPlugin.addItems(list)
        }
    }

    override fun detachView() {
        super.detachView()
        paginationManager.unbind()
    }

    override fun setNothingFoundVisibility(visible: Boolean) {
        ifViewAttached { view ->
            view.setNothingFoundVisibility(visible)
        }
    }

    override fun onViewCreated() {
        title = bundle.parentName ?: defaultTitle
        // Bound before the scroll subscription so that a loadMore triggered by scrolling has a
        // view to report to.
        paginationManager.bind(this)

        ifViewAttached { view ->
            view.paginationManagerPlugin.getScrollStateEvents()
                    .orEmptyObservable()
                    .observeOn(schedulerProvider.computation())
                    .subscribe({
                        // Only true scroll events load the next page; stream errors are logged
                        // with Timber and end the subscription.
                        if (it) {
                            paginationManager.loadMore()
                        }
                    }, Timber::e)
                    .addDisposableTo(disposables)
        }
    }

    override fun requestRefresh(visible: Boolean) {
        super.requestRefresh(visible)
        // Runs after the base refresh so the manager reloads from the first page.
        paginationManager.refresh()
    }

    companion object {
        private const val PAGE_SIZE = 20
    }
}
