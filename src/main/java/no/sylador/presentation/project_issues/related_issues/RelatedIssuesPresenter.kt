/*
 * Shows a paged list of issues related to either a document or a checklist item, and the bundle's
 * view mode picks which one. The presenter implements the PagedView callbacks for
 * paginationManager: loadPage, plus the visibility and item updates that are forwarded to the
 * attached view. Each page is fetched on the io scheduler, mapped to DocumentVersionItem rows, and
 * delivered on the main thread. When the screen closes, it returns the recorded checklist total as
 * a result if one exists; otherwise it finishes without a result.
 */
package no.sylador.presentation.project_issues.related_issues

import io.reactivex.Single
import no.sylador.checklists.repository.ChecklistApi
import no.sylador.core.extensions.addDisposableTo
import no.sylador.core.extensions.orEmptyObservable
import no.sylador.core.extensions.toFormattedDateTime
import no.sylador.core.mvp.MvpPresenter
import no.sylador.data.mapper.envelope.DocumentsRepository
import no.sylador.domain.repository.issues.model.GetIssuesReferer
import no.sylador.domain.repository.issues.model.issue.Issue
import no.sylador.domain.repository.issues.model.issue.IssueStatus
import no.sylador.domain.repository.model.envelope.meta.Pagination
import no.sylador.presentation.project_issues.issue_chat.IssueChatBundle
import no.sylador.util.ListPresenter
import no.sylador.util.PagedView
import no.sylador.util.flexible_adapter.item.generic_document_item.DocumentVersionItem
import no.sylador.util.flexible_adapter.item.generic_document_item.RelatedIssueItemModel
import no.sylador.util.providers.SchedulerProvider
import com.github.ajalt.timberkt.e

class RelatedIssuesPresenter(
    private val documentsRemoteResource: DocumentsRepository,
    private val checklistsRepository: ChecklistApi,
    private val schedulerProvider: SchedulerProvider
) : MvpPresenter<RelatedIssuesView, RelatedIssuesBundle>(), PagedView<DocumentVersionItem> {

    /**
     * Holds the paging state; onViewCreated binds it and detachView unbinds it.
     */
    private val paginationManager = ListPresenter<DocumentVersionItem>(schedulerProvider)

    // Total number of related issues, handed back as the result when the screen closes
    private var totalCount: Int? = null

    /**
     * Builds one list row from an issue. The issue id fills two slots of the model and the project
     * id comes from the bundle, so the bundle must be set before any page is mapped. A null
     * dateChanged leaves the formatted date null.
     */
    private fun toAdapterItem(item: Issue): DocumentVersionItem {
        return DocumentVersionItem(
            RelatedIssueItemModel(
                item.id,
                item.thumbnail,
                item.title,
                item.dateChanged?.toFormattedDateTime(),
                0,
                null,
                item.id,
                bundle.projectId,
                item.status
            )
        )
    }

    /**
     * Fetches a page in document mode. A missing meta or pagination block yields a default
     * Pagination rather than an error, and a null data list yields an empty page. totalCount is
     * never set here, so closing in this mode never returns a result.
     */
    private fun loadDocumentIssues(page: Int, pageSize: Int): Single<Pair<Pagination, List<DocumentVersionItem>>> {
        return documentsRemoteResource
            .getDocumentIssues(bundle.projectId, bundle.resourceId, page, pageSize)
            .subscribeOn(schedulerProvider.io())
            .map { envelope ->
                val pagination = envelope.meta?.pagination ?: Pagination()
                val items = envelope.data.orEmpty().map { toAdapterItem(it) }
                pagination to items
            }.observeOn(schedulerProvider.mainThread())
    }

    /**
     * Fetches a page in checklist mode. A null resourceId returns a failed Single without calling
     * the repository, so the error travels through the normal stream. Each successful page
     * overwrites totalCount with the reported totalResults, which sets it back to null when meta
     * is absent.
     */
    private fun loadChecklistIssues(page: Int, pageSize: Int): Single<Pair<Pagination, List<DocumentVersionItem>>> {
        return checklistsRepository.issuesRelatedToChecklistItem(bundle.projectId, bundle.resourceId
            ?: return Single.error(NullPointerException("Resource ID was equal to null")), page, pageSize, GetIssuesReferer.GET_ISSUES_FOR_CHECKLIST)
            .subscribeOn(schedulerProvider.io())
            .map { envelope ->
                totalCount = envelope.meta?.pagination?.totalResults
                val pagination = envelope.meta?.pagination ?: Pagination()
                val items = envelope.data.orEmpty().map { toAdapterItem(it) }
                pagination to items
            }.observeOn(schedulerProvider.mainThread())
    }

    /**
     * The when covers both view modes with no else branch, so adding a mode requires a new branch
     * here.
     */
    override fun loadPage(page: Int, pageSize: Int, query: String?): Single<Pair<Pagination, List<DocumentVersionItem>>> {
        return when (bundle.viewMode) {
            RelatedIssuesViewMode.RELATED_TO_DOCUMENT -> loadDocumentIssues(page, pageSize)
            RelatedIssuesViewMode.RELATED_TO_CHECKLIST -> loadChecklistIssues(page, pageSize)
        }
    }

    /**
     * Every change in loading state also clears the pull-to-refresh indicator.
     */
    override fun setLoadingVisibility(loading: Boolean) {
        ifViewAttached {
            it.setLoadingVisibility(loading)
            it.plugins.setRefreshing(false)
        }
    }

    override fun setProgressItemVisibility(show: Boolean) {
        ifViewAttached {
            it.setProgressItemVisibility(show)
        }
    }

    override fun setNoMoreLoadVisibility(noMore: Boolean) {
        ifViewAttached {
            it.setNoMoreLoadVisibility(noMore)
        }
    }

    override fun setNothingFoundVisibility(nothingFound: Boolean) {
        ifViewAttached {
            it.setNothingFoundVisibility(nothingFound)
        }
    }

    /**
     * Adds rows after the existing ones, while showItems replaces the whole list.
     */
    override fun appendItems(list: List<DocumentVersionItem>) {
        ifViewAttached {
            it.plugins.addItems(list)
        }
    }

    override fun showItems(list: List<DocumentVersionItem>) {
        ifViewAttached {
            it.plugins.replaceItems(list)
        }
    }

    /**
     * Errors reach the user only while a view is attached and its alerts are non-null; otherwise
     * they are dropped.
     */
    override fun onError(throwable: Throwable) {
        ifViewAttached {
            it.alerts?.handleError(throwable)
        }
    }

    /**
     * Binding happens first, then scroll events are subscribed. Only events carrying true request
     * the next page. Failures in the event stream are logged through timber instead of
     * propagating, and the subscription joins disposables.
     */
    override fun onViewCreated() = paginationManager.bind(this@RelatedIssuesPresenter, true).also {
        ifViewAttached {
            it.plugins.getScrollStateEvents()
                .observeOn(schedulerProvider.mainThread())
                .subscribe({ loadMore ->
                    if (loadMore) {
                        paginationManager.loadMore()
                    }
                }
                    , ::e
                ).addDisposableTo(disposables)
        }
    }

    /**
     * Paging stays unbound until the next onViewCreated binds it again.
     */
    override fun detachView() {
        super.detachView()
        paginationManager.unbind()
    }

    /**
     * The flag passed to refresh is the inverse of forceRefresh: a forced refresh passes false and
     * a normal one passes true.
     */
    override fun requestRefresh(forceRefresh: Boolean) {
        if (forceRefresh) {
            paginationManager.refresh(false)
        } else {
            paginationManager.refresh(true)
        }
    }

    /**
     * Back press and cancel end the screen the same way.
     */
    fun onBackPressed() {
        finishWithTotalCount()
    }

    fun onCancel() {
        finishWithTotalCount()
    }

    /**
     * Returns RelatedIssuesResult under KEY_RELATED_ISSUES_RESULT only after a checklist page
     * reported totalResults. For example, after a page reporting 7 the result carries 7, while
     * document mode leaves totalCount null and the screen finishes plainly.
     */
    private fun finishWithTotalCount() {
        val count = totalCount
        if (count != null) {
            ifViewAttached {
                it.finishWithResult("KEY_RELATED_ISSUES_RESULT", RelatedIssuesResult(count))
            }
        } else {
            ifViewAttached {
                it.finishNormally()
            }
        }
    }

    /**
     * Opens the chat for a tapped row only when both issueId and title are non-null, and a missing
     * status falls back to UNKNOWN. handleError(null) runs on every tap, even when navigation is
     * then skipped.
     */
    fun openIssueChat(model: RelatedIssueItemModel) {
        ifViewAttached {
            handleError(null)

            model.issueId?.also { issueId ->
                model.title?.also { title ->
                    it.goToIssueChat(IssueChatBundle(
                        projectId = bundle.projectId,
                        issueId = issueId,
                        title = title,
                        status = model.status ?: IssueStatus.UNKNOWN
                    )
                    )
                }
            }
        }
    }
}
