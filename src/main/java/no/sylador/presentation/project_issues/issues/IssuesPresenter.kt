/*
 * A ListPresenter bound to this presenter as its PagedView asks loadPage for each page and reports
 * back through showItems, appendItems, the visibility setters and onError, which forward to the
 * view. Search query changes and scroll events, subscribed in onViewCreated, drive local filtering
 * and loadMore; binding happens there and detachView unbinds. The customization model is the
 * shared state: loadPage turns it into request parameters, isCustomizationActive summarises it,
 * updateCustomization replaces it and refreshes, and loadCategories fills its categories. Queued
 * issues come from the blob repository, and their container ids feed cancelFailedUpload and
 * retryQueuedUpload.
 */
package no.sylador.presentation.project_issues.issues

import com.github.ajalt.timberkt.e
import eu.davidea.flexibleadapter.items.IFlexible
import io.reactivex.Single
import no.sylador.blobs.repository.BlobRepository
import no.sylador.core.extensions.addDisposableTo
import no.sylador.core.extensions.toFormattedDateTime
import no.sylador.core.mvp.MvpPresenter
import no.sylador.data.users.UserRepository
import no.sylador.domain.repository.blobs.model.BlobContainerWithAllBlobs
import no.sylador.domain.repository.blobs.model.BlobResourceStatus
import no.sylador.domain.repository.change_requests.model.ChangeRequestStatus
import no.sylador.domain.repository.issues.model.GetIssuesReferer
import no.sylador.domain.repository.issues.model.issue.Issue
import no.sylador.domain.repository.issues.model.issue.IssueStatus
import no.sylador.domain.repository.model.envelope.meta.Pagination
import no.sylador.domain.service.blobs_creating_service.BlobsCreatingService
import no.sylador.domain.service.projects_service.ProjectsService
import no.sylador.domain.service.work.WorkRequestProvider
import no.sylador.issues.repository.IssuesApi
import no.sylador.presentation.project_issues.create_issue.CreateIssueBundle
import no.sylador.presentation.project_issues.issue_chat.IssueChatBundle
import no.sylador.presentation.project_issues.issues.adapter.IssueItem
import no.sylador.presentation.project_issues.issues.adapter.IssueItemModel
import no.sylador.util.ListPresenter
import no.sylador.util.PagedView
import no.sylador.util.providers.SchedulerProvider
import no.sylador.util.providers.StringProvider

/**
 * Pages a project's issues with the search query and the customization (filters, categories and
 * sorting) of the screen. Issues still waiting in the upload queue are put before the first page.
 * In BROWSER mode a click opens the issue chat; in PICKER mode it hands the issue back.
 */
class IssuesPresenter(
    private val issuesRepository: IssuesApi,
    private val usersRepository: UserRepository,
    private val stringProvider: StringProvider,
    private val schedulerProvider: SchedulerProvider,
    private val blobRepository: BlobRepository,
    private val projectsService: ProjectsService,
    private val blobsCreatingService: BlobsCreatingService,
    private val workRequestProvider: WorkRequestProvider
) : MvpPresenter<IssuesView, IssuesBundle>(), PagedView<IssueItem> {

    /**
     * Calls back into loadPage and the PagedView methods of this presenter once bound in
     * onViewCreated, until unbound in detachView.
     */
    private val paginationManager = ListPresenter<IssueItem>(schedulerProvider)

    /**
     * Read by loadPage on every page request, so a change only reaches the list after a refresh.
     */
    private var customization = IssuesCustomizationModel()

    override fun onViewCreated() {
        // Keeps the model's projectId in step with the bundle; updateCustomization does the same
        // for every model it takes in.
        customization.projectId = bundle.projectId
        ifViewAttached { view ->
            // Sets up the '#' tag autocomplete of the search field for this project.
            view.showQuery(bundle.projectId)
            // Passes whether any setting differs from its default, as worked out by
            // isCustomizationActive.
            view.setSearchEnabled(isCustomizationActive())

            // Each query is handed to the pagination manager with a local predicate: a row matches
            // when its title contains the query ignoring case, so "pump" matches "Water PUMP leak"
            // and a row with a null title never matches.
            view.plugins.getSearchQueryChanges()
                .observeOn(schedulerProvider.mainThread())
                .subscribe({ query ->
                    paginationManager.filter2(query) { it.model.title?.contains(query, true) == true }
                }, ::e)
                .addDisposableTo(disposables)

            // Only true events ask for the next page. An error is logged and, as with any Rx
            // subscription, ends it, so later scroll events are not seen.
            view.plugins.getScrollStateEvents()
                .observeOn(schedulerProvider.mainThread())
                .subscribe({ loadMore -> if (loadMore) paginationManager.loadMore() }, ::e)
                .addDisposableTo(disposables)
        }
        // Bound after both subscriptions exist, so the first page arrives with the view's
        // listeners in place.
        paginationManager.bind(this, true)
        // Runs alongside the first page load; the categories only affect requests made after they
        // arrive.
        loadCategories()

        // An initial query is put into the search field and submitted there.
        bundle.initialSearchQuery?.takeIf { it.isNotBlank() }?.also { query ->
            ifViewAttached { it.showSortLabel(query) }
        }
    }

    /**
     * The view is detached first, then the pagination manager is unbound so it stops calling back
     * into this presenter.
     */
    override fun detachView() {
        super.detachView()
        paginationManager.unbind()
    }

    /**
     * The flag is inverted: when the caller already shows a loading bar, refresh gets false, and
     * otherwise true.
     */
    override fun requestRefresh(isLoadingProgressBarVisible: Boolean) {
        paginationManager.refresh(!isLoadingProgressBarVisible)
    }

    fun openCreateIssue() = ifViewAttached {
        it.goToCreateIssue(CreateIssueBundle(projectId = bundle.projectId))
    }

    fun showCustomizationDialog() = ifViewAttached {
        // Passes a copy rather than the live model; changes come back through updateCustomization.
        it.showCustomization(customization.copy())
    }

    fun updateCustomization(model: IssuesCustomizationModel) {
        // The bundle's projectId overrides the one in the incoming model, and the list then
        // reloads with refresh(false).
        customization = model.copy(projectId = bundle.projectId)
        ifViewAttached { it.setSearchEnabled(isCustomizationActive()) }
        paginationManager.refresh(false)
    }

    fun onItemClick(item: IFlexible<*>?, position: Int) {
        // Null items and anything but an IssueItem are ignored.
        val model = (item as? IssueItem)?.model ?: return
        // Queued issues are not on the server yet, so there is nothing to open or pick.
        if (model.status == IssueStatus.QUEUED || model.status == IssueStatus.QUEUED_UPLOAD_FAILED) return
        // Rows without an id do nothing.
        val issueId = model.issueId ?: return
        ifViewAttached { view ->
            when (bundle.mode) {
                // A missing title is sent as empty text.
                IssuesViewMode.BROWSER -> view.goToIssueChat(
                    IssueChatBundle(
                        projectId = bundle.projectId,
                        title = model.title.orEmpty(),
                        issueId = issueId,
                        status = model.status
                    )
                )
                // The caller reads the result under this key.
                IssuesViewMode.PICKER -> view.finishWithResult(
                    "KEY_ISSUES_PICKER_RESULT",
                    IssuesPickerResult(
                        thumbnail = model.thumbnail,
                        title = model.title,
                        description = model.description,
                        status = model.status,
                        changeRequestStatus = model.changeRequestStatus,
                        issueId = issueId,
                        assignedChecklist = model.assignedChecklist
                    )
                )
            }
        }
    }

    /**
     * Drops the queued issue and its files, then takes its row out of the list.
     */
    fun cancelFailedUpload(model: IssueItemModel) {
        // For a queued row, issueId holds the blob container id (see toQueuedItem), so this
        // deletes that container; failures go to handleError.
        val containerId = model.issueId ?: return
        blobRepository.deleteBlob(usersRepository.getAccessToken(), bundle.projectId, containerId)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .subscribe({ ifViewAttached { it.showEmptyMessage(containerId) } }, { handleError(it) })
            .addDisposableTo(disposables)
    }

    /**
     * Hands the queued issue to the create-issue work again and reloads the list.
     */
    fun retryQueuedUpload(model: IssueItemModel) {
        // Rows without an id are skipped.
        val containerId = model.issueId ?: return
        workRequestProvider.createProjectRequest(containerId)
        // The refresh is requested right after the work request, without waiting on it.
        paginationManager.refresh(false)
    }

    override fun loadPage(page: Int, pageSize: Int, query: String?): Single<Pair<Pagination, List<IssueItem>>> {
        // True only when picking issues for a checklist; then the checklist id and the
        // ASSIGN_ISSUE_TO_CHECKLIST referer are sent, otherwise both are null.
        val checklistRelated = bundle.mode == IssuesViewMode.PICKER &&
            bundle.relatedResource?.resourceType == IssuesPickerRelatedResourceType.CHECKLIST
        // Boolean filters are sent as true or null, never false: myIssues false becomes null.
        // resolvedIssues is inverted, so resolvedIssues false sends true and true sends null. A
        // blank query and an empty category selection also become null.
        val issues = issuesRepository.getIssues(
            bundle.projectId,
            page,
            pageSize,
            query?.takeIf { it.isNotBlank() },
            customization.myIssues.takeIf { it },
            customization.sortBy.value,
            (!customization.resolvedIssues).takeIf { it },
            customization.issuesWithoutTask.takeIf { it },
            if (checklistRelated) bundle.relatedResource?.resourceId else null,
            if (checklistRelated) GetIssuesReferer.ASSIGN_ISSUE_TO_CHECKLIST else null,
            customization.categories?.filter { it.isSelected }?.map { it.id }?.takeIf { it.isNotEmpty() }
        ).map { envelope ->
            val pagination = envelope.meta?.pagination ?: Pagination()
            // Missing meta or pagination gives a default Pagination; null data or null entries are
            // dropped before mapping.
            pagination to envelope.data.orEmpty().filterNotNull().map { IssueItem(it.toItemModel()) }
        }
        // Queued issues are shown only on top of the first unfiltered page of the browser.
        if (page != 1 || !query.isNullOrBlank() || bundle.mode != IssuesViewMode.BROWSER) return issues
        // Queued rows are fetched after the first page arrives and put before its items; a failed
        // fetch becomes an empty list so the page still shows. The server's pagination is passed
        // on unchanged, so it does not count the queued rows.
        return issues.flatMap { (pagination, items) ->
            blobRepository.getBlobsByParent(bundle.projectId, usersRepository.userId)
                .onErrorReturnItem(emptyList())
                .map { containers -> pagination to (containers.mapNotNull { it.toQueuedItem() } + items) }
        }
    }

    /**
     * Replaces the whole list; appendItems below adds a later page to the end.
     */
    override fun showItems(items: List<IssueItem>) = ifViewAttached {
        it.plugins.replaceItems(items)
    }

    override fun appendItems(items: List<IssueItem>) = ifViewAttached {
        it.plugins.addItems(items)
    }

    /**
     * Also stops the plugin's refresh indicator whenever the loading state changes.
     */
    override fun setLoadingVisibility(visible: Boolean) = ifViewAttached {
        it.setLoadingVisibility(visible)
        it.plugins.setRefreshing(false)
    }

    override fun setNoMoreLoadVisibility(visible: Boolean) = ifViewAttached {
        it.setNoMoreLoadVisibility(visible)
    }

    override fun setNothingFoundVisibility(visible: Boolean) = ifViewAttached {
        it.setNothingFoundVisibility(visible)
    }

    /**
     * The progress item is shown as the plugin's refreshing state.
     */
    override fun setProgressItemVisibility(visible: Boolean) = ifViewAttached {
        it.plugins.setRefreshing(visible)
    }

    /**
     * Logs the error, stops the refresh indicator, then lets handleError report it.
     */
    override fun onError(error: Throwable) {
        e(error)
        ifViewAttached { it.plugins.setRefreshing(false) }
        handleError(error)
    }

    /**
     * True when any setting differs from its default: myIssues, issuesWithoutTask or
     * resolvedIssues on, any category selected, or a sort other than UPDATED_AT. Null categories
     * count as none selected.
     */
    private fun isCustomizationActive() = customization.myIssues || customization.issuesWithoutTask ||
        customization.resolvedIssues || customization.categories?.any { it.isSelected } == true ||
        customization.sortBy != IssuesSortingOption.UPDATED_AT

    /**
     * Loads the project's categories for the customization dialog, keeping the chosen ones.
     */
    private fun loadCategories() {
        // The chosen ids are read when the response arrives, not when the request is sent, so a
        // selection applied meanwhile by updateCustomization is kept. Null categories are dropped,
        // and an error is only logged.
        issuesRepository.getIssueCategories(bundle.projectId)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .subscribe({ categories ->
                val chosen = customization.categories.orEmpty().filter { it.isSelected }.map { it.id }
                customization.categories = categories.filterNotNull().map { category ->
                    category.copy(isSelected = category.id in chosen)
                }
            }, ::e)
            .addDisposableTo(disposables)
    }

    /**
     * Issues with no change request get ChangeRequestStatus.UNKNOWN, the change date becomes
     * topRightText, the unread comment count becomes number, and category names are joined, so
     * Electrical and Safety give "Electrical, Safety".
     */
    private fun Issue.toItemModel() = IssueItemModel(
        thumbnail = thumbnail,
        title = title,
        description = description,
        status = status,
        changeRequestStatus = changeRequest?.status ?: ChangeRequestStatus.UNKNOWN,
        topRightText = dateChanged?.toFormattedDateTime(),
        number = totalUnreadComments,
        issueId = id,
        assignedChecklist = assignedChecklistNode,
        categories = categories?.joinToString(", ") { it.name },
        isPrivate = isPrivate,
        uniqueId = uuid,
        isFavorite = isFavorite
    )

    /**
     * A container still in the queue becomes a row of its own; UNKNOWN (set by the create-issue work
     * when the upload failed for good) marks a failed upload, INACTIVE one still waiting.
     */
    private fun BlobContainerWithAllBlobs.toQueuedItem(): IssueItem? {
        // A container without a record, or one that is ACTIVE, gives no row.
        val container = blobContainer ?: return null
        if (container.status == BlobResourceStatus.ACTIVE) return null
        // Every status other than UNKNOWN becomes QUEUED, not only INACTIVE.
        val status = if (container.status == BlobResourceStatus.UNKNOWN) IssueStatus.QUEUED_UPLOAD_FAILED else IssueStatus.QUEUED
        // The title is the first blob's file name, or null when the container has no blobs.
        return IssueItem(
            IssueItemModel(
                thumbnail = null,
                title = blobs.firstOrNull()?.fileName,
                description = null,
                status = status,
                changeRequestStatus = ChangeRequestStatus.UNKNOWN,
                topRightText = container.createdAt.toFormattedDateTime(),
                number = null,
                // The container's id, by which Resubmit and Delete find the queued issue.
                issueId = container.id,
                assignedChecklist = null,
                categories = null,
                isPrivate = false,
                uniqueId = null,
                isFavorite = false
            )
        )
    }
}
