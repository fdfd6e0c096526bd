/*
 * Presenter for the create-task screen that keeps the form state (due date, title, comment,
 * assignee id) in fields and updates them from the view's event streams, subscribed in
 * onViewCreated, and from the assignee picker through onAssigneePicked. Each change that can
 * affect validity calls updateSaveButton again. createTask builds a CreateTask from these fields
 * plus the bundle's project and resource, then submits it. On success it finishes the view with
 * the result and, if the returned task has a non-blank comment, posts that comment in a second
 * request. All subscriptions go into the shared disposables, and every view update is routed
 * through ifViewAttached.
 */
package no.sylador.presentation.task.create_task

import com.github.ajalt.timberkt.d
import com.github.ajalt.timberkt.e
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import no.sylador.R
import no.sylador.core.extensions.addDisposableTo
import no.sylador.core.mvp.MvpPresenter
import no.sylador.comments.repository.CommentApi
import no.sylador.data.repository.tasks.TasksApi
import no.sylador.data.users.UserRepository
import no.sylador.domain.repository.comments.model.Comment
import no.sylador.domain.repository.model.envelope.meta.EmptyMeta
import no.sylador.domain.repository.model.envelope.Envelope
import no.sylador.domain.repository.project_members.model.MembersForResourceReferer
import no.sylador.domain.repository.project_members.model.MembersForResourceType
import no.sylador.domain.repository.tasks.model.CreateTask
import no.sylador.domain.repository.tasks.model.TaskResourceType
import no.sylador.presentation.assignee_picker.AssigneePickerBundle
import no.sylador.presentation.assignee_picker.AssigneePickerResult
import no.sylador.presentation.task.getDateTime
import no.sylador.util.providers.SchedulerProvider
import no.sylador.util.providers.StringProvider
import org.joda.time.DateTime

class CreateTaskPresenter(
    private val tasksRepository: TasksApi,
    private val resourceCommentsRepository: CommentApi,
    private val usersRepository: UserRepository,
    private val stringProvider: StringProvider,
    private val schedulerProvider: SchedulerProvider
) : MvpPresenter<CreateTaskView, CreateTaskBundle>() {

    /**
     * Null means no due date. When set, it is also the date the picker opens on.
     */
    private var dueDate: DateTime? = null
    /**
     * Starts empty, so saving stays disabled until a non-blank title arrives from titleChanges.
     */
    private var title = ""
    private var comment = ""
    /**
     * An empty string stands for no assignee, and updateSaveButton tests exactly for emptiness.
     */
    private var assigneeId = ""

    override fun onViewCreated() {
        // The current user is preselected only when both userId and fullName are non-null.
        // Otherwise assigneeId stays empty and save stays off.
        val user = usersRepository.getUser()
        val assigneeId = user.userId
        val assigneeName = user.fullName
        if (assigneeId != null && assigneeName != null) {
            setAssigneeId(assigneeId)
            showTitle(assigneeName)
        }
        // This runs after the preselection so the button state reflects the preselected assignee.
        updateSaveButton()
        ifViewAttached { view ->
            view.dueDateClicks()
                .observeOn(schedulerProvider.mainThread())
                .subscribe({
                    // The time is taken on each click and used both as the fallback start date and
                    // as the picker's third argument.
                    val now = DateTime.now()
                    view.showDatePicker({ date ->
                        setDueDate(date)
                        updateSaveButton()
                    }, dueDate ?: now, now)
                }, ::e)
                .addDisposableTo(disposables)

            // The title is stored raw. Whether it is blank is judged only in updateSaveButton.
            view.titleChanges()
                .observeOn(schedulerProvider.mainThread())
                .subscribe({
                    title = it
                    updateSaveButton()
                }, ::e)
                .addDisposableTo(disposables)

            // Clearing the due date does not call updateSaveButton, because validity does not
            // depend on the date.
            view.dueDateDeleteActions()
                .observeOn(schedulerProvider.mainThread())
                .subscribe({ setDueDate(null) }, ::e)
                .addDisposableTo(disposables)

            view.assigneeButtonClicks()
                .observeOn(schedulerProvider.mainThread())
                .subscribe({
                    // The qualifier is needed because the local assigneeId declared in
                    // onViewCreated shadows the field. Without it, the picker would always receive
                    // the user id captured at view creation.
                    view.goToAssigneePicker(
                        AssigneePickerBundle(
                            projectId = bundle.projectId,
                            resourceId = bundle.taskRelatedResource.id,
                            membersForResourceType = bundle.taskRelatedResource.type.toMembersResourceType(),
                            referer = MembersForResourceReferer.CREATE_TASK,
                            chosenAssigneeId = this@CreateTaskPresenter.assigneeId
                        )
                    )
                }, ::e)
                .addDisposableTo(disposables)

            // A hint sets the date directly, without opening the picker.
            view.dueDateHintSelections()
                .observeOn(schedulerProvider.mainThread())
                .subscribe({ setDueDate(it.getDateTime()) }, ::e)
                .addDisposableTo(disposables)
        }
    }

    /**
     * A null result or a null chosenUser clears the assignee back to empty and resets the name
     * display to the default title.
     */
    fun onAssigneePicked(result: AssigneePickerResult?) {
        val chosenUser = result?.chosenUser
        if (result != null && chosenUser != null) {
            // A user lacking an id or display name leaves the previous assignee in place, but
            // AssigneeSelectedAction still runs.
            if (chosenUser.id != null && chosenUser.displayName != null) {
                setAssigneeId(chosenUser.id)
                showTitle(chosenUser.displayName)
            }
            ifViewAttached(AssigneeSelectedAction(result))
        } else {
            setAssigneeId("")
            showTitle("")
            ifViewAttached(AssigneeClearedAction)
        }
        updateSaveButton()
    }

    /**
     * A blank id shows the mandatory-assignee string through showTitleError. Any other id shows
     * the change-assignee string.
     */
    private fun setAssigneeId(assigneeId: String) {
        this.assigneeId = assigneeId
        if (assigneeId.isBlank()) {
            ifViewAttached {
                it.showTitleError(stringProvider.getString(R.string.task_create_error_assignee_mandatory))
            }
        } else {
            ifViewAttached {
                it.showTitleError(stringProvider.getString(R.string.edit_task_change_assignee))
            }
        }
    }

    /**
     * A blank name falls back to the default title string. For example, onAssigneePicked(null)
     * passes "" and the default is shown.
     */
    private fun showTitle(title: String) {
        ifViewAttached {
            it.setAssigneeName(if (title.isBlank()) stringProvider.getString(R.string.task_create_default_title) else title)
        }
    }

    /**
     * Null routes to ClearDueDateAction. Otherwise the formatted date is shown and the due-date
     * row is made visible.
     */
    private fun setDueDate(date: DateTime?) {
        dueDate = date
        if (date == null) {
            ifViewAttached(ClearDueDateAction)
        } else {
            ifViewAttached {
                it.setDescription(stringProvider.formatDate(date))
                it.setDueDateVisible(true)
            }
        }
    }

    // Saving needs an assignee and a non-blank title
    private fun updateSaveButton() {
        // Whitespace-only titles fail because of isNotBlank, while the assignee only has to be
        // non-empty.
        val isFormValid = assigneeId.isNotEmpty() && title.isNotBlank()
        ifViewAttached(SetSaveEnabledAction(isFormValid))
    }

    /**
     * The task is built from the current field values, and a blank comment is sent as null.
     */
    fun createTask() {
        ifViewAttached(EnableFormAction)
        val task = CreateTask(
            description = title,
            comment = comment.takeIf(String::isNotBlank),
            dueDate = dueDate,
            projectId = bundle.projectId,
            assigneeId = assigneeId,
            resource = bundle.taskRelatedResource
        )

        // The request is subscribed on Schedulers.io() directly rather than through
        // schedulerProvider.
        tasksRepository.createTask(task)
            .subscribeOn(Schedulers.io())
            .observeOn(schedulerProvider.mainThread())
            .subscribe({
                // Finishing the view and posting the comment both sit inside this ifViewAttached
                // block, so the comment request depends on that block running.
                ifViewAttached { view ->
                    view.setSaveEnabled(false)
                    view.setResourceVisible(true)
                    view.finishWithResult("KEY_CREATE_TASK_RESULT", CreateTaskResult(it))
                    // The comment checked here is the one on the returned task, not the
                    // presenter's own comment field.
                    if (it.comment.isNotBlank()) {
                        addTaskComment(it.id, it.comment)
                    }
                }
            }, {
                // On failure, the error goes to handleError first, and DisableFormAction then
                // resets the save and resource controls.
                handleError(it)
                ifViewAttached(DisableFormAction)
            }).addDisposableTo(disposables)
    }

    // The task's comment is posted separately once the task exists
    private fun addTaskComment(taskId: String, comment: String) {
        // The comment is attached to the new task's id within the bundle's project, so it can only
        // run after createTask has succeeded.
        resourceCommentsRepository.createDiscussionComment(bundle.projectId, taskId, comment)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .subscribe(TaskCreatedLogger) {
                handleError(it)
            }
            .addDisposableTo(disposables)
    }

    private class AssigneeSelectedAction(private val result: AssigneePickerResult) :
        ViewAction<CreateTaskView> {
        override fun run(view: CreateTaskView) {
            // An isDisabled of true hides the progress indicator. False or null shows it.
            view.setProgressVisible(result.chosenUser?.isDisabled != true)
        }
    }

    private object AssigneeClearedAction : ViewAction<CreateTaskView> {
        override fun run(view: CreateTaskView) {
            view.setProgressVisible(false)
        }
    }

    private object EnableFormAction : ViewAction<CreateTaskView> {
        override fun run(view: CreateTaskView) {
            view.setResourceVisible(false)
            view.setSaveEnabled(true)
        }
    }

    private object DisableFormAction : ViewAction<CreateTaskView> {
        override fun run(view: CreateTaskView) {
            view.setSaveEnabled(false)
            view.setResourceVisible(true)
        }
    }

    private object ClearDueDateAction : ViewAction<CreateTaskView> {
        override fun run(view: CreateTaskView) {
            view.setDescription("")
            view.setDueDateVisible(false)
        }
    }

    private class SetSaveEnabledAction(private val enabled: Boolean) : ViewAction<CreateTaskView> {
        override fun run(view: CreateTaskView) {
            view.setResourceVisible(enabled)
        }
    }

    /**
     * Only logs on success. Errors take the separate handleError lambda.
     */
    private object TaskCreatedLogger : Consumer<Envelope<Comment, EmptyMeta>> {
        override fun accept(envelope: Envelope<Comment, EmptyMeta>) {
            d { "Task created, comment added" }
        }
    }
}

/**
 * The when is exhaustive, so a new TaskResourceType value needs a branch here. UNKNOWN shares the
 * ISSUE mapping.
 */
private fun TaskResourceType.toMembersResourceType(): MembersForResourceType {
    return when (this) {
        TaskResourceType.PROJECT -> MembersForResourceType.PROJECT
        TaskResourceType.CHECKLIST_NODE -> MembersForResourceType.CHECKLIST
        TaskResourceType.FORM -> MembersForResourceType.FORM
        TaskResourceType.ISSUE -> MembersForResourceType.ISSUE
        TaskResourceType.UNKNOWN -> MembersForResourceType.ISSUE
    }
}
