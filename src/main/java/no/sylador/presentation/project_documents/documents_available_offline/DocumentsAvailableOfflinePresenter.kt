/*
 * Loads a project's offline documents page by page and feeds them to the view. On view creation it
 * loads page one and subscribes to the view's end-of-list stream. Each true signal fetches the
 * next page on the io scheduler and appends it on the main thread. pageNumber is shared: refresh
 * resets it to 1 and paging increments it before each fetch.
 */
package no.sylador.presentation.project_documents.documents_available_offline

import io.reactivex.Single
import no.sylador.core.extensions.addDisposableTo
import no.sylador.core.extensions.orEmptyObservable
import no.sylador.core.mvp.MvpPresenter
import no.sylador.documents.DocumentService
import no.sylador.domain.repository.documents.model.DocumentNodeType
import no.sylador.domain.repository.documents.model.toDocumentItem
import no.sylador.presentation.project_documents.adapter.document_item.DocumentItem
import no.sylador.presentation.project_documents.adapter.document_item.DocumentItemModel
import no.sylador.presentation.project_documents.document_preview.DocumentPreviewBundle
import no.sylador.util.providers.SchedulerProvider
import timber.log.Timber

class DocumentsAvailableOfflinePresenter(private val documentsRepository: DocumentService,
                                         private val schedulerProvider: SchedulerProvider) :
        MvpPresenter<DocumentsAvailableOfflineView, DocumentsAvailableOfflineBundle>() {

    /**
     * Last page requested; page one is 1.
     */
    private var pageNumber = 1
    /**
     * Page size, and also the minimum item count the view needs before it reports that more can be
     * loaded.
     */
    private var pageSize = 10

    override fun onViewCreated() {
        loadFirstPage()
        attachCanLoadMore()
    }

    override fun requestRefresh(withToast: Boolean) {
        super.requestRefresh(withToast)

        loadFirstPage()

        // Resetting the counter makes the next scroll load ask for page 2.
        pageNumber = 1
    }

    private fun attachCanLoadMore() {
        ifViewAttached { view ->
            view.observeSelectionAt(pageSize)
                    .orEmptyObservable()
                    .flatMapSingle { canLoadMore ->
                        if (canLoadMore) {
                            loadNextPage(pageSize).subscribeOn(schedulerProvider.io())
                        } else {
                            Single.just(emptyList<DocumentItem>())
                        }
                    }
                    .observeOn(schedulerProvider.mainThread())
                    .subscribe(
                            { response -> if (response.isNotEmpty()) {
                                view.updateDocuments(response)
                            } },
                            Timber::e
                    ).addDisposableTo(disposables)
        }
    }

    private fun loadNextPage(documentsPerPage: Int): Single<List<DocumentItem>> {
        // Increments before fetching, so after page one the calls ask for page 2, then 3, and so
        // on.
        pageNumber++

        return fetchPage(bundle.projectId, documentsPerPage, pageNumber)
    }

    private fun loadFirstPage(documentsPerPage: Int): Single<List<DocumentItem>> {
        return fetchPage(bundle.projectId, documentsPerPage, 1)
    }

    private fun loadFirstPage() {
        // The spinner turns on at subscription and off after either success or failure.
        loadFirstPage(pageSize)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .doOnSubscribe { setLoading(true) }
                .subscribe(
                        { items ->
                            ifViewAttached { view ->
                                view.showDocuments(items)
                                // The empty template is shown only when page one comes back empty.
                                if (items.isEmpty()) {
                                    view.setEmptyViewVisible(true)
                                }
                            }
                            setLoading(false)
                        },

                        {
                            Timber.e(it)
                            setLoading(false)
                        }
                ).addDisposableTo(disposables)
    }

    private fun setLoading(value: Boolean) {
        ifViewAttached { view ->
            view.setLoading(value)
        }
    }

    private fun fetchPage(projectId: String, documentsPerPage: Int, pageNumber: Int): Single<List<DocumentItem>> {
        // The service takes page number before page size. Each node becomes a DocumentItem without
        // action buttons or dimming, and the nodes are collected into one list.
        return documentsRepository.getOfflineDocuments(projectId, pageNumber, documentsPerPage)
                .map { it.toDocumentItem(showMoreActions = false, isDimmed = false) }
                .toList()
    }

    fun openDocument(model: DocumentItemModel?) {
        // A missing model is reported through handleError, and nothing is opened.
        if (model == null) {
            handleError(null)
            return
        }

        // isExternal is true only for EXTERNAL_FILE nodes. The other flags are fixed: not an old
        // revision, single preview mode and offline preview.
        val previewBundle = DocumentPreviewBundle(
                projectId = bundle.projectId,
                documentId = model.documentId,
                documentKey = model.label,
                isExternal = model.nodeType == DocumentNodeType.EXTERNAL_FILE,
                isOldRevision = false,
                forceSinglePreviewMode = true,
                offlineModePreview = true
        )
        ifViewAttached { view ->
            view.goToDocumentPreview(previewBundle)
        }
    }
}
