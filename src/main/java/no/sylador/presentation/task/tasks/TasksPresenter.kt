/*
 * Drives a paged list of tasks, split into status sections, for a task screen. It builds each page
 * request from the bundle's list type and the stored filter customization, and maps every Task to
 * a TaskItem placed under a TaskHeader. The class implements PagedView, and its loadPage,
 * showItems, appendItems and visibility setters serve the ListPresenter bound in onViewCreated.
 * Status changes, deletion and navigation act on selectedItem, which is set from outside.
 * taskStateChanged tracks whether the task preselected by the bundle changed state, and
 * returnSelectedTask reports that back.
 */
package no.sylador.presentation.task.tasks

import com.github.ajalt.timberkt.d
import com.github.ajalt.timberkt.e
import io.reactivex.Single
import no.sylador.R
import no.sylador.core.extensions.addDisposableTo
import no.sylador.core.mvp.MvpPresenter
import no.sylador.checklists.repository.ChecklistApi
import no.sylador.comments.repository.CommentApi
import no.sylador.data.repository.tasks.TasksApi
import no.sylador.data.users.UserRepository
import no.sylador.data.mapper.envelope.DocumentsRepository
import no.sylador.domain.repository.model.envelope.meta.OpenTaskCounter
import no.sylador.domain.repository.model.envelope.meta.Pagination
import no.sylador.domain.repository.model.envelope.Envelope
import no.sylador.domain.repository.tasks.model.CreateTaskRelatedResource
import no.sylador.domain.repository.tasks.model.Task
import no.sylador.domain.repository.tasks.model.TaskHeader
import no.sylador.domain.repository.tasks.model.TaskResourceType
import no.sylador.domain.repository.tasks.model.TaskStatus
import no.sylador.presentation.complete_confirmation_dialog.Action
import no.sylador.presentation.complete_confirmation_dialog.Complete
import no.sylador.presentation.complete_confirmation_dialog.CompleteConfirmationDialogBundle
import no.sylador.presentation.complete_confirmation_dialog.InProgress
import no.sylador.presentation.complete_confirmation_dialog.Reject
import no.sylador.presentation.complete_confirmation_dialog.Reopen
import no.sylador.presentation.task.create_task.CreateTaskBundle
import no.sylador.presentation.task.edit_task.EditTaskBundle
import no.sylador.presentation.task.edit_task.EditTaskResult
import no.sylador.presentation.task.tasks.adapter.TaskItem
import no.sylador.presentation.task.tasks.adapter.TaskItemModel
import no.sylador.presentation.task.tasks.customization.TaskAssignedBy
import no.sylador.presentation.task.tasks.customization.TaskAssignee
import no.sylador.presentation.task.tasks.customization.TasksCustomizationModel
import no.sylador.util.ListPresenter
import no.sylador.util.PagedView
import no.sylador.util.flexible_adapter.item.HeaderItem
import no.sylador.util.flexible_adapter.item.HeaderItemModel
import no.sylador.util.providers.SchedulerProvider
import no.sylador.util.providers.StringProvider

class TasksPresenter(
    private val tasksRepository: TasksApi,
    private val resourceCommentsRepository: CommentApi,
    private val documentsRemoteResource: DocumentsRepository,
    private val stringProvider: StringProvider,
    private val schedulerProvider: SchedulerProvider,
    private val usersRepository: UserRepository,
    private val checklistsRepository: ChecklistApi
) : MvpPresenter<TasksView, TasksBundle>(), PagedView<TaskItem> {

    /**
     * Holds the loaded items and the paging position. It is bound in onViewCreated and unbound in
     * detachView, and refresh, loadMore, filter2 and refreshItem all go through it.
     */
    private var paginationManager: ListPresenter<TaskItem> = ListPresenter(schedulerProvider)

    /**
     * Page source for ListPresenter. How the request is built depends on bundle.tasksType, as
     * handled in createPageSource.
     */
    override fun loadPage(
        page: Int,
        size: Int,
        query: String?
    ): Single<Pair<Pagination, List<TaskItem>>> = createPageSource(page, size, query)

    override fun showItems(list: List<TaskItem>) {
        ifViewAttached {
            // Adds a section for every TaskHeader value before the items are replaced, so the
            // header that each TaskItem points to is already in the adapter.
            headers.forEach { section ->
                it.adapter.addSection(section)
            }
            it.plugins.replaceItems(list)
            // Selects position 1 only once, on the first page shown for a list opened with a
            // preselected task. initialPageShown stops later refreshes from selecting it again.
            if (bundle.selectedTaskId != null && !initialPageShown) {
                it.selectTaskAt(1)
                initialPageShown = true
            }
        }
    }

    override fun appendItems(list: List<TaskItem>) {
        ifViewAttached {
            it.plugins.addItems(list)
        }
    }

    /**
     * Holds one HeaderItem per TaskHeader value, in enum order. toTaskItem finds an item's header
     * here by enum name, so every header it can choose must be in this list or first throws.
     */
    private var headers: List<HeaderItem> =
        TaskHeader.values().map { HeaderItem(HeaderItemModel(stringProvider.localizedName(it), data = it)) }

    /**
     * Set from outside. Every single-task action reads its id and calls handleError(null) when
     * there is none.
     */
    var selectedItem: TaskItemModel? = null
    /**
     * When true, the next successful handleTaskAction shows a remove confirmation that leads to
     * the reopen dialog, then clears this flag.
     */
    var actionPending: Boolean = false
    private var initialPageShown: Boolean = false

    /**
     * The user id is read from the repository on first use and then cached for the presenter's
     * lifetime; a null id falls back to an empty string.
     */
    private val currentUserIdLazy: Lazy<String> = lazy { usersRepository.user.userId ?: "" }
    private fun currentUserId(): String = currentUserIdLazy.value

    // The bundle is set after construction: the stored customization is read by loadCustomization.
    private var customizationModel: TasksCustomizationModel =
        TasksCustomizationModel()

    /**
     * The filter counts as active when the list is limited to tasks assigned by the current user,
     * or when the assignee choice is anything other than ANYONE. Each call reads the stored
     * customization again.
     */
    private fun isFilterActive(): Boolean =
        loadCustomization().taskAssignedBy == TaskAssignedBy.ME || loadCustomization().taskAssignee != TaskAssignee.ANYONE

    /**
     * Three states. It is null until an action touches the preselected task, true after that task
     * is deleted, moved to in progress, completed or rejected, and false after a reopen or after
     * an edit that leaves it not overdue. Only true puts the preselected id into the result.
     */
    private var taskStateChanged: Boolean? = null

    /**
     * Built from the counters of the latest successful page for MY, PROJECT, ISSUE and
     * NOTIFICATION lists. FORM and CHECKLIST_NODE pages never set it, so for them
     * returnSelectedTask sends a null result.
     */
    private var result: TasksResult? = null

    /**
     * Set on each page of the four shared list types, and true when the response names a next
     * page. It is written only while a view is attached.
     */
    var hasMorePages: Boolean = false

    /**
     * -1 means no row is selected. deleteTask removes the adapter item at this position.
     */
    var selectedIndex: Int = -1

    fun showEmptyPlaceholder() {
        ifViewAttached {
            it.showEmptyState()
        }
    }

    fun returnSelectedTask() {
        ifViewAttached {
            // Copies the last page's result and recomputes closedPreselectedTaskId at return time,
            // because taskStateChanged may have changed after that page loaded.
            val tasksResult = result?.copy(
                closedPreselectedTaskId = if (taskStateChanged == true) bundle.selectedTaskId else null
            )

            it.finishWithResult("KEY_TASKS_RESULT", tasksResult)
        }
    }

    override fun requestRefresh(withLoader: Boolean) {
        super.requestRefresh(withLoader)
        // Reloads the list from the first page through ListPresenter, after the base presenter
        // handles its own refresh.
        paginationManager.refresh(withLoader)
    }

    override fun detachView() {
        super.detachView()
        // Unbinds ListPresenter after the base detach so paging no longer reaches this presenter.
        paginationManager.unbind()
    }

    fun loadSelectedTaskSummary() {
        val taskId = selectedItem?.id
        if (taskId == null) {
            handleError(null)
        } else {
            // getTask yields a bare Task, so it is wrapped in an Envelope with null meta so that
            // handleTaskAction can take it. As a result, the badge count is left untouched, and
            // result.openTasksCount is set to null.
            handleTaskAction(tasksRepository.getTask(taskId).map { Envelope<Task, OpenTaskCounter?>(null, it) })
        }
    }

    fun loadSelectedTaskDetails() {
        val taskId = selectedItem?.id
        if (taskId == null) {
            handleError(null)
        } else {
            // This variant carries meta, so the overdue count and the open count both reach the
            // badge and the result.
            handleTaskAction(tasksRepository.getTaskWithCounter(taskId))
        }
    }

    fun deleteTask() {
        val taskId = selectedItem?.id
        if (taskId == null) {
            handleError(null)
        } else {
            ifViewAttached {
                it.setLoadingVisibility(true)
            }
            // Captures the row index before the async call, so the row removed on success is the
            // one selected when the delete started.
            val position = selectedIndex
            tasksRepository.deleteTask(taskId).subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread()).subscribe({
                    // Deleting the preselected task counts as a state change in the returned
                    // result.
                    if (taskId == bundle.selectedTaskId) {
                        taskStateChanged = true
                    }
                    ifViewAttached {
                        it.plugins.removeItem(position)
                        it.hideProgress()
                        it.setLoadingVisibility(false)
                    }
                }, {
                    // On failure the row stays in place; only the loading indicators are cleared.
                    e(it)
                    handleError(it)
                    ifViewAttached {
                        it.hideProgress()
                        it.setLoadingVisibility(false)
                    }
                }).addDisposableTo(disposables)
        }
    }

    fun openRelatedResource(projectId: String?, taskId: String?, taskResourceType: TaskResourceType) {
        goToRelatedResource(projectId, taskId, taskResourceType)
    }

    fun openTaskResource() {
        val taskId = selectedItem?.id

        // A task without a resource maps to UNKNOWN. Null ids are rejected later by
        // goToRelatedResource.
        val resourceType = selectedItem?.resource?.type ?: TaskResourceType.UNKNOWN
        val projectId = selectedItem?.project?.projectId

        goToRelatedResource(projectId, taskId, resourceType)
    }

    // Customization is stored per project; the personal task list uses a shared key.
    private fun loadCustomization(): TasksCustomizationModel {
        return usersRepository.getTasksCustomization(bundle.projectId ?: "MyTasks")
    }

    fun showCustomizationDialog() {
        ifViewAttached {
            // Builds a fresh model from the stored choices for the dialog, tagged with the current
            // projectId.
            it.showCustomization(
                TasksCustomizationModel(
                    projectId = bundle.projectId,
                    taskAssignee = loadCustomization().taskAssignee,
                    taskAssignedBy = loadCustomization().taskAssignedBy
                )
            )
        }
    }

    fun applyCustomizationModel(tasksCustomizationModel: TasksCustomizationModel) {
        applyCustomization(tasksCustomizationModel)
    }

    private fun addComment(resourceId: String, message: String) {
        val projectId = bundle.projectId
        if (projectId == null) {
            handleError(null)
        } else {
            // Posted as its own request, alongside the status change in onConfirmAction. Success
            // only logs and failure only alerts, so neither one affects the status request.
            resourceCommentsRepository.createDiscussionComment(projectId, resourceId, message)
                .subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.mainThread()).subscribe({
                    d { "Task status changed, comment added" }
                }, { error ->
                    ifViewAttached {
                        it.alerts?.handleError(error)
                    }
                }).addDisposableTo(disposables)
        }
    }

    private fun goToRelatedResource(
        projectId: String?,
        taskId: String?,
        relatedResourceType: TaskResourceType
    ) {
        ifViewAttached {
            when {
                // EditTaskBundle needs both ids; if either is missing, the presenter logs it and
                // reports an error.
                projectId != null && taskId != null -> {
                    it.hideProgress()
                    it.goToEditTask(EditTaskBundle(projectId, taskId, relatedResourceType))
                }
                else -> {
                    e { "TaskId or Project is null" }
                    handleError(null)
                }
            }
        }
    }

    private fun applyCustomization(customizationModel: TasksCustomizationModel) {
        // MY lists always store under the fixed key that loadCustomization falls back to when
        // projectId is null; every other type stores under bundle.projectId.
        if (bundle.tasksType == TasksType.MY) {
            customizationModel.projectId = "MyTasks"
        } else {
            customizationModel.projectId = bundle.projectId
        }
        this.customizationModel = customizationModel
        // Saved before requestRefresh, because createPageSource reads the filter back through
        // loadCustomization and must see the new choice.
        usersRepository.setTasksCustomization(customizationModel)
        requestRefresh()
        ifViewAttached {
            it.setRefreshing(isFilterActive())
        }

    }

    /**
     * This setter and the three after it pass ListPresenter's visibility changes on to the view,
     * and do nothing while no view is attached.
     */
    override fun setNoMoreLoadVisibility(shouldShow: Boolean) {
        ifViewAttached {
            it.setNoMoreLoadVisibility(shouldShow)
        }
    }

    override fun setLoadingVisibility(shouldShow: Boolean) {
        ifViewAttached {
            it.setLoadingVisibility(shouldShow)
        }
    }

    override fun setProgressItemVisibility(shouldShow: Boolean) {
        ifViewAttached {
            it.setProgressItemVisibility(shouldShow)
        }
    }

    override fun setNothingFoundVisibility(shouldShow: Boolean) {
        ifViewAttached {
            it.setNothingFoundVisibility(shouldShow)
        }
    }

    private fun handleTaskAction(taskRequest: Single<Envelope<Task, OpenTaskCounter?>>) {
        taskRequest.subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.mainThread())
            .subscribe({ response ->
                ifViewAttached {
                    // A non-null overdue count is pushed to the shared unread-count subject.
                    response.meta?.overdueTasksCount?.also { counters ->
                        usersRepository.unreadCountSubject.onNext(counters)
                    }
                    if (actionPending) {
                        it.showRemoveConfirmation { showReopenDialog() }
                        actionPending = false
                    }
                    response.data?.let { item ->
                        paginationManager.refreshItem(toTaskItem(item))
                        it.plugins.replaceItems(paginationManager.getItems().sorted())
                    }
                    // Set from meta on every success; a response without meta sets it to null.
                    result?.openTasksCount = response.meta?.openTasksCount
                    it.hideProgress()
                    it.setLoadingVisibility(false)
                }
            }, {
                e(it)
                handleError(it)
                ifViewAttached {
                    // On failure, a full refresh with the loader brings the list back to the
                    // server's state.
                    requestRefresh(true)
                    it.hideProgress()
                    it.setLoadingVisibility(false)
                }
            }).addDisposableTo(disposables)
    }

    private fun createPageSource(
        page: Int,
        size: Int,
        query: String?
    ): Single<Pair<Pagination, List<TaskItem>>> = when (bundle.tasksType) {
        // FORM lists pass formId in the argument slot where the other list types pass issueId. The
        // three filter arguments are built as follows: with assignee ME and assignedBy ME, the
        // flag is false and the current user id is sent twice; with ANYONE_BUT_ME, the flag is
        // true and the assignee id is null.
        TasksType.FORM -> tasksRepository.getTasks(
            page,
            size,
            query,
            bundle.projectId,
            bundle.formId,
            bundle.selectedTaskId,
            loadCustomization().taskAssignee == TaskAssignee.ANYONE_BUT_ME,
            if (loadCustomization().taskAssignee == TaskAssignee.ME) currentUserId() else null,
            if (loadCustomization().taskAssignedBy == TaskAssignedBy.ME) currentUserId() else null
        ).subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.mainThread())
            .doOnSuccess {
                ifViewAttached {
                    // The filter toggle is hidden after every FORM page.
                    it.setFilterVisible(false)
                }
            }.map { (meta, data) ->
                (meta?.pagination ?: Pagination()) to (data
                    ?.map { toTaskItem(it) } ?: emptyList())
            }
        // Checklist-node pages ignore both the search query and the filter customization; a
        // missing project or node id is sent as an empty string.
        TasksType.CHECKLIST_NODE -> checklistsRepository.fetchTasks(
            bundle.projectId ?: "",
            bundle.checklistNodeId ?: "",
            page,
            size
        ).map { (meta, data) ->
            (meta?.pagination ?: Pagination()) to (data
                ?.map { toTaskItem(it) } ?: emptyList())
        }
        // These four types share one request, and only they update the badge, result and
        // hasMorePages.
        TasksType.MY,
        TasksType.PROJECT,
        TasksType.ISSUE,
        TasksType.NOTIFICATION -> {
            tasksRepository.getTasks(
                page,
                size,
                query,
                bundle.projectId,
                bundle.issueId,
                bundle.selectedTaskId,
                loadCustomization().taskAssignee == TaskAssignee.ANYONE_BUT_ME,
                if (loadCustomization().taskAssignee == TaskAssignee.ME) currentUserId() else null,
                if (loadCustomization().taskAssignedBy == TaskAssignedBy.ME) currentUserId() else null
            ).subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.mainThread())
                .doOnSuccess { response ->
                    response.meta?.tasksCounters?.overdueTasksCount?.also { counters ->
                        usersRepository.unreadCountSubject.onNext(counters)
                    }
                    val counters = response.meta?.tasksCounters
                    // Captures the server counters for returnSelectedTask, along with the
                    // preselected id if taskStateChanged is true at that moment.
                    result = TasksResult(
                        openTasksCount = counters?.openTasksCount,
                        totalTasksCount = counters?.totalTasksCount,
                        overdueTasksCount = counters?.overdueTasksCount,
                        closedPreselectedTaskId = if (taskStateChanged == true) bundle.selectedTaskId else null
                    )
                    ifViewAttached {
                        hasMorePages = response.meta?.pagination?.nextPage != null
                        // The filter toggle is shown only when more pages exist, the view's filter
                        // is not already on, and the list is not an ISSUE list.
                        if (hasMorePages && !it.isFilterEnabled && bundle.tasksType != TasksType.ISSUE) {
                            it.setFilterVisible(true)
                        }
                    }
                }.map { (meta, data) ->
                    (meta?.pagination ?: Pagination()) to (data
                        ?.map { toTaskItem(it) } ?: emptyList())
                }
        }
    }

    fun toTaskItem(task: Task): TaskItem {
        val dueDateString = task.dueDate?.let { stringProvider.formatDate(it) }

        // Overdue wins only for OPEN tasks. For example, an OPEN overdue task goes under OVERDUE,
        // while a COMPLETED overdue task goes under CLOSED; any status not listed falls to
        // UNKNOWN.
        val headerType =
            if (task.isOverdue && task.status == TaskStatus.OPEN) TaskHeader.OVERDUE else when (task.status) {
                TaskStatus.OPEN -> {
                    TaskHeader.OPEN
                }
                TaskStatus.COMPLETED, TaskStatus.REJECTED -> {
                    TaskHeader.CLOSED
                }
                TaskStatus.IN_PROGRESS -> {
                    TaskHeader.IN_PROGRESS
                }
                else -> {
                    TaskHeader.UNKNOWN
                }
            }
        val authorName = task.author?.displayName
        val assignedDateString = stringProvider.formatDate(task.assignedAt)
        // With a non-blank name and date, both are put into the format string. With a blank or
        // null date, only the name is used. A blank name gives null, and so does a null author.
        val authorText = authorName?.let {
            if (it.isNotBlank() && assignedDateString != null && assignedDateString.isNotBlank()) {
                String.format(stringProvider.getString(R.string.tasks_author_and_date), it, assignedDateString)
            } else if (it.isBlank()) null else it
        }
        return TaskItem(
            TaskItemModel(
                task.id,
                task.title,
                task.comment,
                task.assignee,
                task.author,
                task.dueDate,
                task.createdAt,
                task.updatedAt,
                task.assignedAt,
                authorText,
                dueDateString,
                task.isOverdue,
                task.status,
                task.project,
                task.permissionsBundle,
                bundle.tasksType,
                task.resource
            ), headers.first { (it.model.data as TaskHeader).name == headerType.name }
        )
    }

    fun showCompleteDialog() {
        // Each of the four dialog methods needs a selected id, and otherwise falls to
        // handleError(null). The chosen button comes back through onConfirmAction together with
        // the action object set here.
        selectedItem?.id?.let {
            ifViewAttached { view ->
                val bundle = CompleteConfirmationDialogBundle(
                    title = stringProvider.getString(R.string.tasks_complete_title),
                    subtitle = selectedItem?.title,
                    hint = stringProvider.getString(R.string.tasks_complete_description),
                    positiveActionText = stringProvider.getString(R.string.tasks_complete_confirm),
                    isCommentMandatory = selectedItem?.title != null,
                    action = Complete()
                )
                view.showCompleteConfirmationDialog(bundle)
            }
        } ?: handleError(null)
    }

    fun showReopenDialog() {
        selectedItem?.id?.let {
            ifViewAttached { view ->
                val bundle = CompleteConfirmationDialogBundle(
                    title = stringProvider.getString(R.string.tasks_reopen_title),
                    subtitle = selectedItem?.title,
                    hint = stringProvider.getString(R.string.tasks_reopen_description),
                    positiveActionText = stringProvider.getString(R.string.tasks_reopen_confirm),
                    isCommentMandatory = selectedItem?.title != null,
                    action = Reopen()
                )
                view.showCompleteConfirmationDialog(bundle)
            }
        } ?: handleError(null)
    }

    fun showInProgressDialog() {
        selectedItem?.id?.let {
            ifViewAttached { view ->
                val bundle = CompleteConfirmationDialogBundle(
                    title = stringProvider.getString(R.string.tasks_in_progress_title),
                    subtitle = selectedItem?.title,
                    hint = stringProvider.getString(R.string.tasks_in_progress_description),
                    positiveActionText = stringProvider.getString(R.string.tasks_in_progress_confirm),
                    action = InProgress()
                )
                view.showCompleteConfirmationDialog(bundle)
            }
        } ?: handleError(null)
    }

    fun showRejectDialog() {
        selectedItem?.id?.let {
            ifViewAttached { view ->
                val bundle = CompleteConfirmationDialogBundle(
                    title = stringProvider.getString(R.string.tasks_reject_title),
                    subtitle = selectedItem?.title,
                    hint = stringProvider.getString(R.string.tasks_reject_description),
                    positiveActionText = stringProvider.getString(R.string.tasks_reject_confirm),
                    isCommentMandatory = selectedItem?.title != null,
                    action = Reject()
                )
                view.showCompleteConfirmationDialog(bundle)
            }
        } ?: handleError(null)
    }

    fun showTaskActions() {
        ifViewAttached {
            val permissions = selectedItem?.permissionsBundle
            // Each action needs its permission plus being the creator or the assignee of the task.
            val isCreatedByCurrentUser = selectedItem?.assignedBy?.userId == currentUserId()
            val isAssignedToCurrentUser = selectedItem?.assignee?.userId == currentUserId()
            val isInvolved = isCreatedByCurrentUser || isAssignedToCurrentUser
            // Permissions that are null make every flag false, whatever the user's role on the
            // task.
            val canComplete = permissions?.canCompleteTask == true && isInvolved
            val canInProgress = permissions?.canInProgressTask == true && isInvolved
            val canReject = permissions?.canRejectTask == true && isInvolved
            val canReopen = permissions?.canReopenTask == true && isInvolved
            // The first argument shows the action panel; the other four choose which buttons it
            // offers.
            it.resolveTasksActionsVisibility(true, canComplete, canInProgress, canReject, canReopen)
        }
    }

    fun onConfirmAction(action: Action, comment: String) {
        val taskId = selectedItem?.id
        if (taskId == null) {
            handleError(null)
        } else {
            ifViewAttached {
                it.setLoadingVisibility(true)
            }
            // Blank comments are not posted.
            if (comment.isNotBlank()) {
                addComment(taskId, comment)
            }
            // Each branch marks the preselected task before the request runs. Reopen marks it
            // unchanged and the other three mark it changed, so on a failed request the mark has
            // already been set.
            when (action) {
                is Reopen -> {
                    val request = tasksRepository.reopenTask(taskId, null)
                    if (taskId == bundle.selectedTaskId) {
                        taskStateChanged = false
                    }
                    handleTaskAction(request)
                }
                is InProgress -> {
                    val request = tasksRepository.approveTask(taskId, null)
                    if (taskId == bundle.selectedTaskId) {
                        taskStateChanged = true
                    }
                    handleTaskAction(request)
                }
                is Complete -> {
                    val request = tasksRepository.completeTask(taskId, null)
                    if (taskId == bundle.selectedTaskId) {
                        taskStateChanged = true
                    }
                    handleTaskAction(request)
                }
                is Reject -> {
                    val request = tasksRepository.rejectTask(taskId, null)
                    if (taskId == bundle.selectedTaskId) {
                        taskStateChanged = true
                    }
                    handleTaskAction(request)
                }
                else -> Unit
            }
        }
    }

    fun hideTaskActions() {
        ifViewAttached {
            // Hides the panel and turns off every action.
            it.resolveTasksActionsVisibility(false, false, false, false, false)
        }
    }

    fun openCreateTask() {
        ifViewAttached {
            // Requires a non-null projectId. The project itself serves as the related resource of
            // the new task.
            val projectId = bundle.projectId!!
            val resourceId = bundle.projectId!!
            val resourceType = TaskResourceType.PROJECT
            it.goToCreateTask(
                CreateTaskBundle(
                    projectId,
                    CreateTaskRelatedResource(resourceId, resourceType)
                )
            )
        }
    }

    fun onEditTaskResult(result: EditTaskResult?) {
        if (result != null) {
            // An edit of the preselected task that leaves it not overdue resets taskStateChanged
            // to false.
            if (result.editedTask.id == bundle.selectedTaskId && !result.editedTask.isOverdue) {
                taskStateChanged = false
            }
            ifViewAttached {
                // Only the adapter item is updated here; ListPresenter's copy of the item is not
                // refreshed.
                it.plugins.updateItems(listOf(toTaskItem(result.editedTask)))
            }
        }
    }

    override fun onViewCreated() {
        // Bound first, so that the scroll and search subscriptions below reach a bound
        // ListPresenter.
        paginationManager.bind(this)
        ifViewAttached {
            it.showTasksType(bundle.tasksType)
            it.plugins.getScrollStateEvents().observeOn(schedulerProvider.mainThread())
                .subscribe({
                    // A true scroll event asks ListPresenter for the next page.
                    if (it) {
                        paginationManager.loadMore()
                    }
                }, ::e).addDisposableTo(disposables)
            it.plugins.getSearchQueryChanges().observeOn(schedulerProvider.mainThread()).subscribe({
                // Every query change is passed to filter2, which reloads through loadPage with
                // that query.
                paginationManager.filter2(it)
            }, ::e)
                .addDisposableTo(disposables)
            it.setRefreshing(isFilterActive())
        }
        // Checklist-node pages ignore the filter customization, so the filter is hidden for them.
        if (bundle.tasksType == TasksType.CHECKLIST_NODE) {
            ifViewAttached {
                it.hideFilter()
            }
        }
    }
}
