/*
 * Shows a paged list of a document's other versions and lets the user either open one or pick one.
 * The presenter implements PagedView and passes itself to a ListPresenter in onViewCreated.
 * loadPage fetches a page of nodes from the repository and turns them into DocumentVersionItem
 * rows, while the visibility and item callbacks forward to the attached view. Scroll events from
 * the view call loadMore, and detachView unbinds the ListPresenter after the base detach. Taps go
 * through onVersionClicked, which acts according to the bundle's view mode.
 */
package no.sylador.presentation.project_documents.document_versions

import io.reactivex.Single
import io.reactivex.functions.Consumer
import no.sylador.R
import no.sylador.core.extensions.addDisposableTo
import no.sylador.core.extensions.orEmptyObservable
import no.sylador.core.extensions.toFormattedDateTime
import no.sylador.core.mvp.MvpPresenter
import no.sylador.data.mapper.envelope.DocumentsRepository
import no.sylador.domain.repository.documents.model.DocumentNode
import no.sylador.domain.repository.documents.model.DocumentNodeType
import no.sylador.domain.repository.files.model.toFileExtensionGroup
import no.sylador.domain.repository.model.envelope.meta.Pagination
import no.sylador.presentation.project_documents.document_preview.DocumentPreviewBundle
import no.sylador.util.ListPresenter
import no.sylador.util.PagedView
import no.sylador.util.flexible_adapter.item.generic_document_item.DocumentVersionItem
import no.sylador.util.flexible_adapter.item.generic_document_item.VersionItemModel
import no.sylador.util.providers.SchedulerProvider
import no.sylador.util.providers.StringProvider
import timber.log.Timber

class DocumentVersionsPresenter(
    private val documentsRemoteResource: DocumentsRepository,
    private val stringProvider: StringProvider,
    private val schedulerProvider: SchedulerProvider
) : MvpPresenter<DocumentVersionsView, DocumentVersionsBundle>(), PagedView<DocumentVersionItem> {

    /**
     * Paging controller rather than a list adapter; it is bound in onViewCreated and unbound in
     * detachView.
     */
    private val adapter = ListPresenter<DocumentVersionItem>(schedulerProvider)

    override fun loadPage(page: Int,
                          pageSize: Int,
                          query: String?
    ): Single<Pair<Pagination, List<DocumentVersionItem>>> {
        // Fetches on the io scheduler and maps on the main thread, defaulting a missing pagination
        // to Pagination() and missing data to an empty list. Filtering happens after paging, so a
        // page can hold fewer than pageSize rows: with currentVersionId 7 and showOnly set to the
        // PDF group, a page of 7 (pdf), 6 (pdf) and 5 (image) yields only 6.
        return documentsRemoteResource.getDocumentNodes(bundle.projectId,
            bundle.documentKey,
            page,
            pageSize,
            query
        )
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .map {
                (it.meta?.pagination ?: Pagination()) to (it.data.orEmpty()
                    // skip the current version and, when a file group is set, versions of other groups
                    .filterNot { it.id == bundle.currentVersionId }
                    .run {
                        // A null showOnly keeps every remaining version.
                        bundle.showOnly?.let { mimeGroup ->
                            return@run filter { item -> item.fileExtension?.toFileExtensionGroup() == mimeGroup }
                        } ?: this
                    }
                    .map { it.wrapVersionNode() })
            }
    }

    override fun setNothingFoundVisibility(visible: Boolean) {
        ifViewAttached { it.setNothingFoundVisibility(visible) }
    }

    /**
     * Loading progress is shown through the plugins' refresh indicator.
     */
    override fun setProgressItemVisibility(visible: Boolean) {
        ifViewAttached { it.getPlugins().setRefreshing(visible) }
    }

    override fun setNoMoreLoadVisibility(visible: Boolean) {
        ifViewAttached { it.setNoMoreLoadVisibility(visible) }
    }

    override fun setLoadingVisibility(visible: Boolean) {
        ifViewAttached { it.setLoadingVisibility(visible) }
    }

    override fun showItems(collection: List<DocumentVersionItem>) {
        ifViewAttached { it.getPlugins().replaceItems(collection) }
    }

    override fun appendItems(collection: List<DocumentVersionItem>) {
        ifViewAttached { it.getPlugins().addItems(collection) }
    }

    override fun onError(error: Throwable) {
        ifViewAttached { it.alerts?.handleError(error) }
    }

    /**
     * A true scroll-state event asks the ListPresenter for the next page, handled on the
     * computation scheduler; stream errors are only logged, and the subscription is tied to
     * disposables.
     */
    override fun onViewCreated() {
        adapter.bind(this, true)
        ifViewAttached { v ->
            v.getPlugins().getScrollStateEvents()
                .orEmptyObservable()
                .observeOn(schedulerProvider.computation())
                .subscribe(Consumer { event ->
                    if (event) adapter.loadMore()
                }, Timber::e)
                .addDisposableTo(disposables)
        }
    }

    override fun requestRefresh(silently: Boolean) {
        // A silent refresh passes false to the ListPresenter, a visible one passes true.
        adapter.refresh(!silently)
    }

    override fun detachView() {
        super.detachView()
        adapter.unbind()
    }

    private fun DocumentNode.wrapVersionNode(): DocumentVersionItem {
        return DocumentVersionItem(createVersionItem())
    }

    private fun DocumentNode.createVersionItem(): VersionItemModel {
        // Every field of the row is derived from the node itself, apart from the localized
        // "modified by" label.
        val updatedAtFormatted = updatedAt?.toFormattedDateTime().toString()
        val modifiedBy = stringProvider.getString(R.string.downloads_modified_by) + " " +
                author?.firstName + " " + author?.lastName
        // The title carries the version number: version 3 gives "#3", and a null version gives
        // "#".
        return VersionItemModel(
            id = id,
            thumbnail = thumbnail,
            title = "#${version ?: ""}",
            topRightText = updatedAtFormatted,
            number = issuesCount,
            subtitle = modifiedBy,
            documentKey = key,
            isExternal = type == DocumentNodeType.EXTERNAL_FILE
        )
    }

    /**
     * BROWSER opens the tapped node as an old revision. PICKER finishes with the id and the number
     * parsed back from the title, so "#3" gives 3 and "#" gives null.
     */
    fun onVersionClicked(model: VersionItemModel) {
        ifViewAttached {
            when (bundle.viewMode) {
                DocumentVersionsViewMode.BROWSER -> {
                    val previewBundle = DocumentPreviewBundle(
                        bundle.projectId,
                        model.id,
                        documentKey = model.documentKey,
                        isOldRevision = true
                    )
                    it.goToDocumentPreview(previewBundle)
                }

                DocumentVersionsViewMode.PICKER -> {
                    val result = DocumentVersionPickerResult(
                        model.id,
                        model.title?.removePrefix("#")?.toIntOrNull()
                    )
                    it.finishWithResult("KEY_DOCUMENT_VERSION_PICKER_RESULT", result)
                }
            }
        }
    }
}
