/*
 * Drives an issue details screen by loading one issue from IssuesApi, caching it in currentIssue
 * and pushing its fields and permission flags into IssueDetailsView. Every repository call
 * subscribes on the io scheduler and is observed on the main thread. Results reach the view
 * through ifViewAttached, either as lambdas or as the private ViewAction objects at the end of the
 * class. After the first load, view streams for title saves, visibility changes and checklist
 * clicks read currentIssue. Successful title, visibility and unlink requests write back into it,
 * and every subscription is added to disposables.
 */
package no.sylador.presentation.project_issues.issue_details

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction
import com.github.ajalt.timberkt.e
import timber.log.Timber
import no.sylador.R
import no.sylador.core.extensions.addDisposableTo
import no.sylador.core.extensions.toFormattedDate
import no.sylador.core.mvp.MvpPresenter
import no.sylador.issues.repository.IssuesApi
import no.sylador.domain.repository.checklists.model.ChecklistNode
import no.sylador.domain.repository.issues.model.issue_details.IssueDetails
import no.sylador.presentation.project_checklists.checklist_item_details.ChecklistItemDetailsBundle
import no.sylador.presentation.project_issues.issue_details.adapter.ChipItem
import no.sylador.presentation.project_issues.issue_details.adapter.ChipItemModel
import no.sylador.util.providers.SchedulerProvider
import no.sylador.util.providers.StringProvider
import java.util.concurrent.TimeUnit

/**
 * Presenter whose state is the bundle's project and issue ids plus currentIssue; all view work is
 * guarded by ifViewAttached, so a detached view simply skips the update.
 */
class IssueDetailsPresenter(
        private val issuesRepository: IssuesApi,
        private val schedulerProvider: SchedulerProvider,
        private val stringProvider: StringProvider
) : MvpPresenter<IssueDetailsView, IssueDetailsBundle>() {

    /**
     * Stays null until the first successful load; a failed reload leaves the previous value in
     * place, and handlers treat null as nothing to act on or as an error.
     */
    var currentIssue: IssueDetails? = null

    /**
     * Each emission of the save stream opens the input dialog, and the text confirmed there is
     * sent to updateIssueTitle.
     */
    private fun bindEditTitleClicks() = ifViewAttached { view ->
        view.observeSave()
                .observeOn(schedulerProvider.mainThread())
                .subscribe(
                        { showEditTitleDialog(view.description) },
                        ::e
                )
                .addDisposableTo(disposables)
    }

    /**
     * The emitted value is compared with the cached isPrivate and negated before use: with
     * isPrivate true, an emitted false passes the filter and calls showVisibilityDialog(true), the
     * make-public texts.
     */
    private fun bindIssueVisibilityChanges() = ifViewAttached { view ->
        view.observeStatusChange()
                // only react to real changes of a loaded issue
                .filter { it != currentIssue?.isPrivate && currentIssue != null }
                .observeOn(schedulerProvider.mainThread())
                .subscribe(
                        { showVisibilityDialog(!it) },
                        ::e
                )
                .addDisposableTo(disposables)
    }

    /**
     * throttleFirst keeps the first click and drops the rest within 500 ms, so a double tap opens
     * one dialog. A missing item name becomes an empty string, which showUnlinkChecklistDialog
     * replaces with the generic notice.
     */
    private fun bindRelatedChecklistClicks() = ifViewAttached { view ->
        view.observeDeleteClicks()
                .observeOn(schedulerProvider.mainThread())
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(
                        { showUnlinkChecklistDialog(currentIssue?.assignedChecklistItem?.name.orEmpty()) },
                        ::e
                )
                .addDisposableTo(disposables)

        // Navigates only when the cached issue has an assigned checklist item; otherwise the click
        // does nothing.
        view.observeRetry()
                .observeOn(schedulerProvider.mainThread())
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(
                        { currentIssue?.assignedChecklistItem?.let { navigateToChecklistItem(it) } },
                        ::e
                )
                .addDisposableTo(disposables)
    }

    /**
     * Picks one of two string triples, publicAsked true giving the make-public title, message and
     * button, and hands them to the view together.
     */
    private fun showVisibilityDialog(publicAsked: Boolean) = ifViewAttached { view ->
        val title: String
        val message: String
        val buttonText: String
        if (publicAsked) {
            title = stringProvider.getString(R.string.make_issue_public_title)
            message = stringProvider.getString(R.string.make_issue_public_message)
            buttonText = stringProvider.getString(R.string.make_issue_public_button)
        } else {
            title = stringProvider.getString(R.string.make_issue_private_title)
            message = stringProvider.getString(R.string.make_issue_private_message)
            buttonText = stringProvider.getString(R.string.make_issue_private_button)
        }
        view.showReference(title, message, buttonText)
    }

    /**
     * Renders every field of the issue; nullable permission flags default to false, except where
     * noted below.
     */
    private fun displayIssueDetails(issue: IssueDetails) = ifViewAttached { view ->
        view.showSubtitle(issue.title.orEmpty())
        view.showTitle(String.format(
                stringProvider.getString(R.string.read_only_label_issue_creator_and_date_pattern),
                issue.createdBy?.displayName,
                issue.createdAt?.toFormattedDate()
        ))

        // The reopened branch is checked first, so an issue that was resolved and then reopened
        // shows the reopen text. Each branch needs both its date and its user to be non-null;
        // otherwise the status is empty and setHidden(false) is called.
        val status: String
        if (issue.reopenedAt != null && issue.reopenedBy != null) {
            view.setHidden(true)
            status = String.format(
                    stringProvider.getString(R.string.read_only_label_issue_reopen_info_pattern),
                    issue.reopenedBy?.displayName,
                    issue.reopenedAt?.toFormattedDate()
            )
        } else if (issue.resolvedAt != null && issue.resolvedBy != null) {
            view.setHidden(true)
            status = String.format(
                    stringProvider.getString(R.string.read_only_label_issue_solved_info_pattern),
                    issue.resolvedBy?.displayName,
                    issue.resolvedAt?.toFormattedDate()
            )
        } else {
            view.setHidden(false)
            status = ""
        }
        view.showStatus(status)
        view.showLabel(issue.description.orEmpty())
        // joinToString uses its default ", " separator; a null user list passes null to showDate.
        view.showDate(issue.usersInIssue?.joinToString { it.displayName.orEmpty() })
        view.setRefreshing(issue.permissionsBundle?.canViewMembers ?: false)
        // Both change request permissions must be true for this to be set.
        view.setLocked(
                (issue.permissionsBundle?.canViewChangeRequestsDetails ?: false)
                        && (issue.permissionsBundle?.canViewChangeRequestsTotalCost ?: false))
        view.setLoading(issue.permissionsBundle?.canEditIssueVisibility ?: false)
        view.showHeader(String.format(
                stringProvider.getString(R.string.read_only_label_change_request_info_pattern),
                issue.acceptedChangeRequestCount,
                issue.totalChangeRequestsCount,
                issue.totalChangeRequestsCost,
                issue.changeRequestCostCurrency
        ))
        view.showMessage(String.format(
                stringProvider.getString(R.string.read_only_label_issues_tasks_pattern),
                issue.openTasksCount,
                issue.completeTasksCount,
                issue.rejectedTasksCount,
                issue.totalTasksCount
        ))
        // Falls back to the hint text when no checklist item is linked, the same text
        // unlinkIssueFromChecklist sets after a successful unlink.
        view.description = issue.assignedChecklistItem?.name
                ?: stringProvider.getString(R.string.no_checklist_items_hint)
        // Requires both the unlink permission and a linked item with a non-null id.
        view.setCommentsEnabled(
                (issue.permissionsBundle?.canUnlinkFromChecklistItem ?: false)
                        && issue.assignedChecklistItem?.id != null
        )
        view.showAuthor(stringProvider.getString(R.string.read_only_label_change_request_author))
        // Unlike the flags above, a null isPrivate defaults to true and a missing
        // canEditIssueTitle defaults to true.
        view.setFavorite(issue.isPrivate ?: true)
        view.setProgressVisible(issue.permissionsBundle?.canEditIssueTitle ?: true)
        // A null category list yields an empty chip list rather than null.
        view.showEntries(issue.categories
                ?.map { ChipItem(ChipItemModel(it.name)) }
                .orEmpty()
        )

    }

    /**
     * Can be called repeatedly, from onViewCreated and from requestRefresh; each call adds one
     * more subscription to disposables.
     */
    private fun loadIssueDetails() {
        issuesRepository
                .getIssueDetails(bundle.projectId, bundle.issueId)
                .subscribeOn(schedulerProvider.io())
                .doOnSubscribe { ifViewAttached(ShowLoadingAction) }
                .observeOn(schedulerProvider.mainThread())
                .subscribe(
                        {
                            // Cached before rendering so that click handlers firing afterwards see
                            // the new issue.
                            currentIssue = it
                            displayIssueDetails(it)
                            ifViewAttached(HideLoadingAction)
                        },
                        { ifViewAttached(ShowLoadErrorAction(it)) }
                )
                .addDisposableTo(disposables)
    }

    /**
     * Copies the node's fields into the details bundle; a null node or null fields are passed on
     * as nulls.
     */
    private fun navigateToChecklistItem(node: ChecklistNode?) = ifViewAttached { view ->
        val bundle = ChecklistItemDetailsBundle(
                projectId = bundle.projectId,
                checklistId = node?.parentId,
                checklistItemId = node?.id,
                checklistItemName = node?.name,
                checklistItemPosition = node?.positionName,
                status = node?.status)

        view.goToChecklistItemDetails(bundle)
    }

    /**
     * A non-null value updates both the view and the cached issue. Null is logged, only when a
     * Timber tree is planted, and reported through handleError(null).
     */
    private fun applyVisibilityChange(isPrivate: Boolean?) = ifViewAttached { view ->
        isPrivate?.let {
            view.setFavorite(it)
            currentIssue?.isPrivate = isPrivate
        } ?: run {
            if (Timber.treeCount() > 0) Timber.e("Couldn't change issue's visibility because issue is null")
            handleError(null)
        }
    }

    private fun showEditTitleDialog(text: String) = ifViewAttached { view ->
        view.showInputDialog(text, this::updateIssueTitle)
    }


    /**
     * ShowLoadingAndLockAction runs before the request, so the save button is disabled for as long
     * as the call is in flight.
     */
    private fun unlinkIssueFromChecklist(projectId: String,
                                         checklistItemId: String,
                                         issueId: String
    ) {
        ifViewAttached(ShowLoadingAndLockAction)
        issuesRepository
                .unlinkIssue(
                        projectId,
                        checklistItemId,
                        issueId)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .subscribe(
                        {
                            // Dropping the assigned item from the cache makes later retry clicks
                            // do nothing and makes the delete dialog fall back to the generic
                            // notice.
                            currentIssue = currentIssue?.copy(assignedChecklistItem = null)
                            ifViewAttached {
                                it.setEditable(false)
                                it.description = stringProvider.getString(R.string.no_checklist_items_hint)
                                it.setCommentsEnabled(false)
                                it.setSaveButtonEnabled(true)
                            }
                        },
                        { ifViewAttached(ShowUnlinkErrorAction(it)) }
                )

                .addDisposableTo(disposables)
    }

    /**
     * The argument is the requested isPrivate value from toggleIssueVisibility. With isPrivate
     * true, it sends false; on failure applyVisibilityChange(true) puts the view and cache back to
     * private.
     */
    private fun updateIssueVisibility(visible: Boolean) {
        issuesRepository
                .updateIssueVisibility(bundle.projectId, bundle.issueId, visible)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .subscribe(
                        {
                            applyVisibilityChange(visible)
                            ifViewAttached(HideLoadingAfterUpdateAction)
                        },
                        { error ->
                            e(error)
                            // Runs inside ifViewAttached, so no error is reported to handleError
                            // when the view is gone.
                            ifViewAttached {
                                handleError(error)
                                it.setEditable(false)
                            }
                            applyVisibilityChange(!visible)
                        }
                )
                .addDisposableTo(disposables)
    }

    /**
     * The cache and subtitle change only after the server accepts the title. Because the copy sits
     * inside ifViewAttached, a detached view also leaves currentIssue with the old title.
     */
    private fun updateIssueTitle(title: String) {
        issuesRepository
                .updateIssueTitle(bundle.projectId, bundle.issueId, title)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .subscribe(
                        {
                            ifViewAttached {
                                currentIssue = currentIssue?.copy(title = title)
                                it.showSubtitle(title)
                            }
                        },
                        { ifViewAttached(ShowUpdateTitleErrorAction(it)) }
                )
                .addDisposableTo(disposables)
    }


    /**
     * The title is null if no issue has loaded yet.
     */
    fun closeWithResult() {
        val result = IssueDetailsResult(currentIssue?.title)
        ifViewAttached(FinishWithResultAction(result))
    }

    /**
     * Null or blank names, including the empty string from the delete click stream, fall through
     * to the generic detach text.
     */
    fun showUnlinkChecklistDialog(checklistName: String?) {
        val message = checklistName?.takeIf { it.isNotBlank() }
                ?.let { stringProvider.format(R.string.read_only_change_request_detach_notice_text_pattern, it) }
                ?: stringProvider.getString(R.string.change_request_detach_anyway_notice_text)
        val title = stringProvider.getString(R.string.change_request_detach_notice_title)
        val action = stringProvider.getString(R.string.change_request_detach_notice_action_label)
        ifViewAttached(ShowConfirmDialogAction(message, title, action))
    }

    /**
     * A missing issue or a null isPrivate takes the error branch; otherwise the negated flag is
     * sent to the server.
     */
    fun toggleIssueVisibility() {
        currentIssue?.isPrivate?.not()?.let {
            ifViewAttached(ShowVisibilityLoadingAction)
            updateIssueVisibility(it)
        } ?: run {
            if (Timber.treeCount() > 0) Timber.e("Couldn't change issue's visibility because issue is null")
            handleError(null)
        }
    }

    /**
     * A null cached value goes through applyVisibilityChange's error branch.
     */
    fun reapplyVisibility() = applyVisibilityChange(currentIssue?.isPrivate)

    /**
     * Both ids are required; the return inside the nested let ends the method, so
     * handleError(null) runs only when either id is missing.
     */
    fun unlinkCurrentChecklist() {
        val issueId = currentIssue?.issueId
        val checklistItemId = currentIssue?.assignedChecklistItem?.id
        issueId?.let { id ->
            checklistItemId?.let { item ->
                unlinkIssueFromChecklist(bundle.projectId, item, id)
                return
            }
        }
        handleError(null)
    }

    /**
     * Loading starts before the streams are bound; the visibility filter and click handlers
     * tolerate the still-null issue until the load completes.
     */
    override fun onViewCreated() {
        loadIssueDetails()
        bindEditTitleClicks()
        bindIssueVisibilityChanges()
        bindRelatedChecklistClicks()
    }

    /**
     * The userInitiated flag is ignored; every refresh reloads the issue the same way.
     */
    override fun requestRefresh(userInitiated: Boolean) {
        loadIssueDetails()
    }

    /**
     * Its setEditable(true) is reversed by HideLoadingAction on success or ShowLoadErrorAction on
     * failure.
     */
    private object ShowLoadingAction : ViewAction<IssueDetailsView> {
        override fun run(view: IssueDetailsView) = view.setEditable(true)
    }

    private object HideLoadingAction : ViewAction<IssueDetailsView> {
        override fun run(view: IssueDetailsView) = view.setEditable(false)
    }

    /**
     * Alerts may be null, in which case the error is silently dropped.
     */
    private class ShowLoadErrorAction(private val error: Throwable) : ViewAction<IssueDetailsView> {
        override fun run(view: IssueDetailsView) {
            view.setEditable(false)
            view.alerts?.handleError(error)
        }
    }

    /**
     * Hands the result to the view under a fixed key string.
     */
    private class FinishWithResultAction(private val result: IssueDetailsResult) : ViewAction<IssueDetailsView> {
        override fun run(view: IssueDetailsView) {
            view.finishWithResult(
                    "KEY_ISSUE_DETAILS_RESULT",
                    result
            )
        }
    }

    private class ShowConfirmDialogAction(
            private val message: String,
            private val title: String,
            private val button: String
    ) : ViewAction<IssueDetailsView> {
        override fun run(view: IssueDetailsView) {
            view.showFullDetails(message, title, button)
        }
    }

    /**
     * Same view call as ShowLoadingAction; HideLoadingAfterUpdateAction, or the error branch of
     * updateIssueVisibility, reverses it.
     */
    private object ShowVisibilityLoadingAction : ViewAction<IssueDetailsView> {
        override fun run(view: IssueDetailsView) = view.setEditable(true)
    }

    /**
     * The save button is disabled while the unlink request runs. ShowUnlinkErrorAction re-enables
     * it on failure, and the success handler in unlinkIssueFromChecklist on success.
     */
    private object ShowLoadingAndLockAction : ViewAction<IssueDetailsView> {
        override fun run(view: IssueDetailsView) {
            view.setEditable(true)
            view.setSaveButtonEnabled(false)
        }
    }


    /**
     * Passes the error to the view's alerts when they are non-null.
     */
    private class ShowUnlinkErrorAction(private val error: Throwable) : ViewAction<IssueDetailsView> {
        override fun run(view: IssueDetailsView) {
            view.setEditable(false)
            view.alerts?.handleError(error)
            view.setSaveButtonEnabled(true)
        }
    }

    /**
     * Runs only after a successful visibility update.
     */
    private object HideLoadingAfterUpdateAction : ViewAction<IssueDetailsView> {
        override fun run(view: IssueDetailsView) {
            view.setEditable(false)
        }
    }

    /**
     * Leaves the cached title and subtitle as they were, since they are changed only on success.
     */
    private class ShowUpdateTitleErrorAction(private val error: Throwable) : ViewAction<IssueDetailsView> {
        override fun run(view: IssueDetailsView) {
            view.alerts?.handleError(error)
        }
    }
}
