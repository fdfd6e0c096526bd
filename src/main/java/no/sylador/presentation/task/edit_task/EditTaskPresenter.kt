/*
 * Drives a screen that shows and edits one task: it binds a task passed in the bundle or fetches
 * it by id, keeps local copies of title, comment, assignee id, due date, resource data and
 * related-folder id, and pushes them to the view. The view's event streams, subscribed in
 * onViewCreated, write into that local state, and updateSaveState compares it with the loaded task
 * to set the save button. saveTask sends only the fields that differ, then rebinds the returned
 * task and finishes with it as the result. Images are paged in through itemsPaginator once a task
 * is loaded, and picked or photographed files are filtered to image types and sent as a blob
 * container whose pending upload work is queued. Network results are observed on the main thread
 * before they touch the view, and every subscription is added to disposables.
 */
package no.sylador.presentation.task.edit_task

import android.Manifest
import android.content.Intent
import android.net.Uri

import com.github.ajalt.timberkt.e

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible

import io.reactivex.Single

import java.io.File

import no.sylador.R
import no.sylador.core.extensions.addDisposableTo
import no.sylador.core.extensions.orEmptyObservable
import no.sylador.core.extensions.toFormattedDateTime
import no.sylador.core.mvp.MvpPresenter
import no.sylador.blobs.repository.BlobRepository
import no.sylador.documents.DocumentService
import no.sylador.files.FileService
import no.sylador.data.repository.tasks.TasksApi
import no.sylador.data.users.UserRepository
import no.sylador.domain.repository.blobs.model.Blob
import no.sylador.domain.repository.blobs.model.BlobContainerWithAllBlobs
import no.sylador.domain.repository.blobs.model.BlobResourceType
import no.sylador.domain.repository.blobs.model.toFileStatus
import no.sylador.domain.repository.files.model.FileExtensionGroup
import no.sylador.domain.repository.files.model.FileImage
import no.sylador.domain.repository.files.model.FileImagePermissionsBundle
import no.sylador.domain.repository.files.model.FileResourceType
import no.sylador.domain.repository.files.model.isSupportedExtensionByGroup
import no.sylador.domain.repository.files.model.toFileExtension
import no.sylador.domain.repository.model.envelope.Envelope
import no.sylador.domain.repository.model.envelope.meta.Pagination
import no.sylador.domain.repository.model.envelope.meta.PaginationMeta
import no.sylador.domain.repository.project_members.model.MembersForResourceReferer
import no.sylador.domain.repository.project_members.model.MembersForResourceType
import no.sylador.domain.repository.tasks.model.ChecklistItemResourceData
import no.sylador.domain.repository.tasks.model.FormInstanceResourceData
import no.sylador.domain.repository.tasks.model.IssueResourceData
import no.sylador.domain.repository.tasks.model.ProjectResourceData
import no.sylador.domain.repository.tasks.model.Task
import no.sylador.domain.repository.tasks.model.TaskResourceData
import no.sylador.domain.repository.tasks.model.TaskResourceType
import no.sylador.domain.repository.tasks.model.TaskStatus
import no.sylador.domain.repository.tasks.model.UpdateTask
import no.sylador.domain.service.blobs_creating_service.BlobFile
import no.sylador.domain.service.blobs_creating_service.BlobsCreatingService
import no.sylador.domain.service.blobs_creating_service.CreateBlobContainerRequest
import no.sylador.domain.service.projects_service.ProjectsService
import no.sylador.domain.service.work.WorkRequestProvider
import no.sylador.presentation.assignee_picker.AssigneePickerBundle
import no.sylador.presentation.assignee_picker.AssigneePickerResult
import no.sylador.presentation.gallery.ImagesGalleryBundle
import no.sylador.presentation.gallery.ImagesGalleryResult
import no.sylador.presentation.project_details.ProjectBundle
import no.sylador.presentation.project_documents.create_documents.CreateDocumentsBundle
import no.sylador.presentation.project_documents.document_browser.DocumentBrowserBundle
import no.sylador.presentation.project_documents.document_browser.DocumentBrowserMode
import no.sylador.presentation.project_documents.document_browser.DocumentPickerResult
import no.sylador.presentation.project_documents.document_preview.image_preview.ImagePreviewResult
import no.sylador.presentation.resource_comments.ResourceCommentsBundle
import no.sylador.presentation.resource_comments.ResourceType
import no.sylador.presentation.task.getDateTime
import no.sylador.presentation.upload_queue.UploadQueueBundle
import no.sylador.presentation.upload_queue.UploadQueueType
import no.sylador.util.Directory
import no.sylador.util.ListPresenter
import no.sylador.util.ListVisibility
import no.sylador.util.PagedView
import no.sylador.util.flexible_adapter.item.image_item.ImageItem
import no.sylador.util.flexible_adapter.item.image_item.ImageItemModel
import no.sylador.util.providers.SchedulerProvider
import no.sylador.util.providers.StringProvider
import no.sylador.util.providers.UriProvider

import org.joda.time.DateTime

/**
 * Also acts as the PagedView for its own itemsPaginator, so the paginator calls loadPage to fetch
 * image pages and the show, append and visibility callbacks below to render them.
 */
class EditTaskPresenter(
        private val tasksRepository: TasksApi,
        private val documentsRepository: DocumentService,
        private val filesRepository: FileService,
        private val projectsService: ProjectsService,
        private val blobsCreatingService: BlobsCreatingService,
        private val blobsRepository: BlobRepository,
        private val usersRepository: UserRepository,
        private val workManagerService: WorkRequestProvider,
        private val stringProvider: StringProvider,
        private val schedulerProvider: SchedulerProvider,
        private val uriProvider: UriProvider
) : MvpPresenter<EditTaskView, EditTaskBundle>(), PagedView<AbstractFlexibleItem<*>> {

    /**
     * Last task received from the bundle or the server; null until one is bound. hasChanges and
     * saveTask treat it as the baseline when deciding what was edited.
     */
    private var task: Task? = null
    /**
     * Due date currently being edited; null means no due date, and setDueDate then hides the due
     * date row.
     */
    private var dueDate: DateTime? = null
    /**
     * Set by setResourceData; loadResourceProject picks which screen to open from the subtype held
     * here.
     */
    private var resourceData: TaskResourceData? = null
    /**
     * Null when the task has no related documents folder. bindTask and createRelatedFolder set it,
     * and the cancel handler, openDocumentPicker, openCreateDocuments and linkDocument depend on
     * it.
     */
    private var relatedFolderId: String? = null
    /**
     * Holds the assignee's user id, not a display name, because bindTask and onAssigneePicked pass
     * ids to setAssigneeName; an empty string means nobody is assigned.
     */
    private var assigneeName = ""

    /**
     * Bound to this presenter in applyTaskPermissions, so paging of task images starts only after
     * a task has been loaded.
     */
    val itemsPaginator = ListPresenter<AbstractFlexibleItem<*>>(schedulerProvider)

    /**
     * Edited copies of the task's texts; bindTask resets them and the text-change handler updates
     * the title.
     */
    private var projectName = ""
    private var title = ""
    private var description = ""

    /**
     * The refresh flag is ignored; any refresh reloads the whole task, and loadTask then rebinds
     * every field and the image list.
     */
    override fun requestRefresh(refresh: Boolean) {
        loadTask()
    }

    override fun onViewCreated() {
        // A task already present in the bundle is bound directly with no network call, so
        // bundle.projectId keeps whatever value the bundle came with.
        if (bundle.task != null) {
            ifViewAttached { it.setEditable(false) }
            bindTask(bundle.task)
        } else {
            loadTask()
        }

        ifViewAttached { view ->
            view.observeDocumentClicks()
                    .observeOn(schedulerProvider.mainThread())
                    .subscribe(
                            {
                                // bundle.projectId is filled by loadTask, so before a load has
                                // finished this click does nothing.
                                val projectId = bundle.projectId
                                if (projectId != null) {
                                    view.goToProject(ProjectBundle(projectId, false))
                                }
                            },
                            ::e
                    )
                    .addDisposableTo(disposables)

            view.observeDateClicks()
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(
                            {
                                // The picker opens on the current due date, or on today when there
                                // is none; the chosen date is stored through setDueDate and the
                                // save button is re-evaluated.
                                val curDate = DateTime.now()
                                view.showDateRangePicker({ setDueDate(it); updateSaveState() }, dueDate ?: curDate, curDate)
                            },
                            ::e
                    )
                    .addDisposableTo(disposables)

            view.observeIssueClicks()
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(
                            {
                                // Opens whatever the task is attached to; which loader runs
                                // depends on the type held in resourceData.
                                loadResourceProject()
                            },
                            ::e
                    )
                    .addDisposableTo(disposables)

            view.observeTextChanges()
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(
                            {
                                // Every text emission overwrites the local title, so hasChanges
                                // sees it right away.
                                title = it
                                updateSaveState()
                            },
                            ::e
                    )
                    .addDisposableTo(disposables)

            // Clearing the due date also hides its row, via setDueDate(null).
            view.observeDeleteClicks()
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(
                            { setDueDate(null); updateSaveState() },
                            ::e
                    )
                    .addDisposableTo(disposables)

            view.observeRemoveClicks()
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            // The assignee picker opens only when both the task's resource id and
                            // the project id are known; otherwise the click is ignored. The
                            // current assignee id is passed so the picker can mark it.
                            task?.resource?.id?.let { id->
                                bundle.projectId?.let { projId ->
                                    view.goToAssigneePicker(
                                        AssigneePickerBundle(
                                            projectId = projId,
                                            resourceId = id,
                                            membersForResourceType = bundle.taskResourceType.toMembersType(),
                                            referer = MembersForResourceReferer.EDIT_TASK,
                                            chosenAssigneeId = assigneeName
                                        )
                                    )
                                }
                            }
                            // Makes the lambda return Unit whatever the nested let calls return.
                            Unit
                        },
                        ::e
                    )
                    .addDisposableTo(disposables)

            // The hint emission is parsed into a DateTime with getDateTime and then applied like a
            // picked date.
            view.observeDueDateHint()
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(
                            { setDueDate(it.getDateTime()); updateSaveState() },
                            ::e
                    )
                    .addDisposableTo(disposables)

            // This subscription and the ones after it have no observeOn, so their handlers run on
            // the thread the view's stream emits on.
            view.observeAttachClicks()
                    .subscribe(
                            {
                                pickGalleryImages()
                            },
                            ::e
                    )
                    .addDisposableTo(disposables)

            view.observeBackClicks()
                    .subscribe(
                            {
                                requestCamera()
                            },
                            ::e
                    )
                    .addDisposableTo(disposables)

            view.observeStatusClicks()
                    .subscribe(
                            {startTakingPicture()},
                            ::e
                    )
                    .addDisposableTo(disposables)

            view.observeCancelClicks()
                    .subscribe(
                            {
                                // Without a related folder the screen is dismissed; with one, the
                                // related documents sheet is shown instead.
                                if (relatedFolderId == null) {
                                    view.dismiss()
                                } else {
                                    view.showRelatedDocumentsSheet()
                                }
                            },
                            ::e
                    )
                    .addDisposableTo(disposables)

            view.observeSaveClicks()
                    .subscribe(
                            {
                                openRelatedDocuments()
                            },
                            ::e
                    )
                    .addDisposableTo(disposables)
        }
    }

    private fun requestCamera() {
        startTakingPicture()
    }

    /**
     * Accepts null and then falls back to empty strings and null values, which leave the view
     * showing empty fields and the choose-assignee hint.
     */
    private fun bindTask(task: Task?) {
        this.task = task
        projectName = task?.project?.name ?: ""
        title = task?.title ?: ""
        description = task?.comment ?: ""
        ifViewAttached {
            it.setResourceName(projectName)
            it.setDescription(title)
            it.showDialogTitle(description)
            if (description.isEmpty()) {
                it.showDiscardDialog()
            }
            it.setStatus(task?.status)
        }

        // First and last names are joined with a space; when both are missing the result is a
        // single space, which is blank, so setOwnerName shows the choose-assignee hint instead.
        setOwnerName("${task?.assignee?.firstName ?: ""} ${task?.assignee?.lastName ?: ""}")
        setAssigneeName(task?.assignee?.userId ?: "")
        setDueDate(task?.dueDate)

        // When either the assigner's name or the formatted assignment time is blank, only the name
        // is kept (null if it is blank too); only when both are present is the formatted string
        // built.
        var assignedText = task?.assignedBy?.displayName
        val assignedTime = stringProvider.formatDate(task?.assignedAt)
        if (assignedText.isNullOrBlank() || assignedTime.isNullOrBlank()) {
            assignedText = if (assignedText.isNullOrBlank()) null else assignedText
        } else {
            assignedText = String.format(stringProvider.getString(R.string.task_assigned_by_format), assignedText, assignedTime)
        }
        // The assigned-by line is shown only when the task's permissions explicitly allow it; a
        // missing bundle counts as no.
        setSubtitle(if (task?.permissionsBundle?.canViewAssignedByInfo == true) assignedText else null)

        // Shows the resource the task belongs to and stores it for loadResourceProject.
        setResourceData(task?.resource?.resourceData)

        // Overwritten on every bind, so a rebound task without a folder clears a folder id set
        // earlier.
        relatedFolderId = task?.relatedDocumentsFolder?.id

        ifViewAttached {
            // Editing is allowed only when canEditTask is true; a missing permissions bundle gives
            // false.
            it.setEditTaskEnabled(this.task?.permissionsBundle?.canEditTask ?: false)
        }
    }

    /**
     * Page results from itemsPaginator are passed straight to the view's image list.
     */
    override fun showItems(list: List<AbstractFlexibleItem<*>>) {
        ifViewAttached { it.showImages(list) }
    }

    override fun appendItems(list: List<AbstractFlexibleItem<*>>) {
        ifViewAttached { it.appendImages(list) }
    }

    override fun setLoadingVisibility(isLoading: Boolean) {
        ifViewAttached { it.setImagesLoading(isLoading) }
    }

    override fun setNoMoreLoadVisibility(visible: Boolean) =
            ListVisibility.ListVisibilityDefaults.setNoMoreLoadVisibilityDefault(this, visible)

    override fun setNothingFoundVisibility(visible: Boolean) =
            ListVisibility.ListVisibilityDefaults.setNothingFoundVisibilityDefault(this, visible)

    /**
     * This list has no progress item, so the paginator's request is ignored.
     */
    override fun setProgressItemVisibility(visible: Boolean) = Unit

    /**
     * The search query is not used; pages are always the task's files.
     */
    override fun loadPage(page: Int, size: Int, query: String?): Single<Pair<Pagination, List<AbstractFlexibleItem<*>>>> =
            loadImagesPage(page, size)

    /**
     * Every argument is forced with !!, so this throws if the project id, the related folder id or
     * the picked document id is null. On success the whole task is reloaded so the new link
     * appears.
     */
    fun linkDocument(documentPickerResult: DocumentPickerResult?) {
        documentsRepository
                .linkDocument(
                        bundle.projectId!!,
                        relatedFolderId!!,
                        documentPickerResult?.documentDetails?.id!!
                )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .subscribe({ requestRefresh() }, { error ->
                    run {
                        e(error)
                        // The cast gives the null argument the Throwable? type for the showError
                        // call.
                        ifViewAttached { it.setEditable(false); it.showError(null as Throwable?) }
                    }
                })
                .addDisposableTo(disposables)
    }

    fun openDocumentPicker() {

        // The picker only makes sense when a related folder exists to link into; without one the
        // screen is dismissed.
        if (relatedFolderId != null) {
            ifViewAttached {
                it.goToDocumentPicker(
                        DocumentBrowserBundle(
                                bundle.projectId!!,
                                DocumentBrowserMode.PICKER,
                                false
                        )
                )
            }
        } else {
            ifViewAttached { it.dismiss() }
        }
    }

    fun onPhotoTaken(photoUri: Uri?) {
        // A null Uri gives a null path, which uploadFiles drops before building the upload
        // request.
        uploadFiles(listOf(photoUri?.path))
    }

    fun onFileReceived(file: File) {
        uploadSingleFile(file)
    }

    fun onImagePreviewResult(result: ImagePreviewResult?) {
        // Only an explicit removal request deletes the image on the server; the Completable is
        // turned into a Single just to use the success and error callbacks, and on success the
        // view reloads its images.
        if (result?.removeImageRequested == true) {
            filesRepository.deleteResourceImage(bundle.taskId, result.imageKey, FileResourceType.TASK)
                    .toSingle { false }
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.mainThread())
                    .subscribe(
                            { ifViewAttached { it.refreshImages() } },
                            { error -> ifViewAttached { it.showError(error) } }
                    )
                    .addDisposableTo(disposables)
        }
    }

    fun saveTask() {
        ifViewAttached { it.setEditable(true) }

        // Completed and rejected tasks send only the comment; any other status sends title and
        // assignee only when they differ from the loaded task, the comment only when it is not
        // blank, and the due date.
        val updateTask = when (task?.status) {
            TaskStatus.COMPLETED,
            TaskStatus.REJECTED -> UpdateTask(
                comment = if (description.isNotBlank()) description else null
            )
            else -> UpdateTask(
                if (task?.title == title) null else title,
                if (description.isNotBlank()) description else null,
                if (task?.assignee?.userId == assigneeName) null else assigneeName,
                if (!dueDate.toString().isBlank()) dueDate else null
            )
        }

        // The request runs on the io scheduler and the reply is handled on the Android main
        // thread.
        tasksRepository.updateTask(bundle.taskId, updateTask)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                {updatedTask ->
                    ifViewAttached {
                        // Rebinding first makes the returned task the new baseline, so the
                        // following updateSaveState finds no changes before the screen finishes
                        // with the updated task.
                        bindTask(updatedTask)
                        it.setEditable(false)
                        updateSaveState()
                        it.finishWithResult("KEY_EDIT_TASK_RESULT", EditTaskResult(updatedTask))
                    }
                },
                { throwable ->
                    ifViewAttached { it.setEditable(false); it.showError(throwable) }
                }
            )
            .addDisposableTo(disposables)
    }

    fun onDatePickerRequested() {
        ifViewAttached { it.showDatePicker() }
    }

    fun onDiscardRequested() {
        ifViewAttached { it.showDiscardPrompt() }
    }

    fun loadUploadingImages(resourceId: String) {
        // Blobs are looked up for the current user; a missing user id becomes an empty string.
        val userId = usersRepository.user.userId ?: ""

        // Only the first blob container of the parent is turned into image items; an empty result
        // maps to null and is skipped below.
        blobsRepository.getBlobsByParent(resourceId, userId)
                .map { it.firstOrNull()?.blobs.toImageItems() }
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .subscribe(
                        {
                            val images = it ?: return@subscribe
                            ifViewAttached { view -> view.addImages(images) }
                        },
                        { handleError(it) }
                )
                .addDisposableTo(disposables)
    }

    fun openSwipeGallery(position: Int, item: ImageItem?) {
        val taskId = bundle.taskId
        val key = item?.model?.fileImage?.key
        // The gallery is keyed by the image's file key, so an item without a key is logged and
        // reported instead of opening.
        if (key == null) {
            e { "Couldn't start swipe gallery, fileKey: $key" }
            handleError(null)
            return
        }
        ifViewAttached {
            it.goToSwipeGallery(
                ImagesGalleryBundle(bundle.projectId, position, FileResourceType.TASK, taskId, key, 10)
            )
        }
    }

    private fun showTaskResource(task: Task) {
        ifViewAttached { it.setTask(task) }
    }

    private fun applyTaskPermissions(task: Task?) {
        // The same canAddImage permission drives both calls, and a missing permissions bundle
        // counts as false.
        ifViewAttached { view ->
            view.setTitleEnabled(task?.permissionsBundle?.canAddImage ?: false)
            view.setCheckboxChecked(task?.permissionsBundle?.canAddImage ?: false)
            // Binding here starts image paging; loadTask calls this after bindTask, so the
            // paginator runs with the task already set.
            itemsPaginator.bind(this)
            view.hideProgress()
        }
    }

    private fun setSubtitle(subtitle: String?) {
        ifViewAttached { it.setAssignedBy(subtitle) }
    }

    private fun setDueDate(dueDate: DateTime?) {
        this.dueDate = dueDate
        // A null date hides the due date row; otherwise the formatted date is shown and the row
        // made visible.
        if (dueDate == null) {
            ifViewAttached { it.setDueDateVisible(false) }
        } else {
            ifViewAttached {
                it.showDueDate(stringProvider.formatDate(dueDate))
                it.setDueDateVisible(true)
            }
        }
    }

    private fun setOwnerName(ownerName: String) {
        ifViewAttached {
            // A blank name, such as the single space bindTask builds for a task with no assignee,
            // falls back to the choose-assignee hint.
            it.setHint(if (ownerName.isBlank()) stringProvider.getString(R.string.task_choose_assignee) else ownerName)
        }
    }

    private fun setAssigneeName(assigneeName: String) {
        // Stores the id used by hasChanges, saveTask and the assignee picker; the label only tells
        // whether the id is blank.
        this.assigneeName = assigneeName

        when {
            assigneeName.isBlank() -> {
                ifViewAttached {
                    it.setAssigneeLabel(stringProvider.getString(R.string.task_email_required))
                }
            }
            else -> ifViewAttached {
                it.setAssigneeLabel(stringProvider.getString(R.string.task_title_required))
            }
        }
    }

    /**
     * Sets the view's editable state first, fetches the task by id and, on success, binds it,
     * applies its permissions and shows it; on failure the error is shown.
     */
    private fun loadTask() {
        ifViewAttached { it.setEditable(true) }

        tasksRepository.getTask(bundle.taskId)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                { task ->
                    ifViewAttached {
                        // Stores the project id in the bundle for the navigation calls that read
                        // it later; this runs only while a view is attached, so a detached view
                        // leaves it unchanged.
                        bundle.projectId = task.project?.projectId
                        it.setEditable(false)
                        it.setSaveButtonEnabled(true)
                        it.setLoading(true)
                    }
                    // Must run before applyTaskPermissions so the paginator, bound there, starts
                    // with the task already in place.
                    bindTask(task)
                    applyTaskPermissions(task)
                    showTaskResource(task)
                },
                { throwable ->
                    ifViewAttached { it.setEditable(false); it.showError(throwable) }
                }
            )
            .addDisposableTo(disposables)
    }

    /**
     * The save button gets two flags: the first needs a non-empty assignee id and a non-blank
     * title, the second is whether anything differs from the loaded task.
     */
    private fun updateSaveState() {
        val validTitle: Boolean
        val validOwner: Boolean

        validTitle = assigneeName.isNotEmpty()
        validOwner = title.isNotBlank()

        val hasChanges = hasChanges()

        ifViewAttached { it.updateSaveButton(validTitle && validOwner, hasChanges) }
    }

    // True when title, comment, assignee or due date (by day) differ from the loaded task.
    private fun hasChanges(): Boolean {
        val titleValid = (task?.title ?: "") == title
        val descValid = (task?.comment ?: "") == description
        val ownerValid = (task?.assignee?.userId ?: "") == assigneeName
        val dueTime = task?.dueDate
        // Both null counts as unchanged, one null as changed, and two dates are compared by
        // calendar day, so moving a due date from 09:00 to 17:00 on the same day is not a change.
        val dueValid = if (dueTime == null && dueDate == null) {
            true
        } else if (dueTime != null && dueDate != null) {
            dueTime.toLocalDate() == dueDate?.toLocalDate()
        } else {
            false
        }
        return !(titleValid && descValid && ownerValid && dueValid)
    }

    private fun openRelatedDocuments() {
        ifViewAttached {
            // Uses the folder of the loaded task rather than relatedFolderId; without one,
            // handleError(null) runs and its result ends the lambda.
            val folderId = task?.relatedDocumentsFolder?.id ?: return@ifViewAttached handleError(null)
            it.goToDocumentBrowser(
                    DocumentBrowserBundle(
                            bundle.projectId!!,
                            DocumentBrowserMode.BROWSER,
                            false,
                            folderId
                    )
            )
        }
    }

    fun openCreateDocuments() {
        // With a related folder the create-documents screen opens targeting it, with an empty
        // string as the first argument; without one the screen is dismissed.
        relatedFolderId?.let { folderId ->
            ifViewAttached {
                it.goToCreateDocuments(
                        CreateDocumentsBundle("", bundle.projectId!!, folderId)
                )
            }
        } ?: ifViewAttached { it.dismiss() }
    }

    private fun setResourceData(resourceData: TaskResourceData?) {
        this.resourceData = resourceData
        // A task with no resource disables saving; issue, checklist item and form instance
        // resources enable it, while a project resource leaves the save state as it was.
        if (resourceData == null) {
            ifViewAttached { it.setSaveEnabled(false) }
        } else {
            ifViewAttached { view ->
                when (resourceData) {
                    is ChecklistItemResourceData -> {
                        view.showToast(stringProvider.getString(R.string.task_checklist_item))
                        view.setDeleteVisible(false)
                        view.showTitle(resourceData.name ?: "")
                        view.setSaveEnabled(true)
                    }
                    is FormInstanceResourceData -> {
                        view.showToast(stringProvider.getString(R.string.task_form_instance))
                        view.setDeleteVisible(false)
                        view.showTitle(resourceData.name ?: "")
                        view.setSaveEnabled(true)
                    }
                    is IssueResourceData -> {
                        view.showToast(stringProvider.getString(R.string.task_issue))
                        view.showTitle(resourceData.title ?: "")
                        // Only issues show a thumbnail, a delete action and a due date hint, the
                        // hint taken from the issue's dateChanged or empty when that is null.
                        view.showIssueThumbnail(resourceData.thumbnail?.url, resourceData.thumbnail?.key, resourceData.status)
                        view.setDeleteVisible(true)
                        view.showDueDateHint(resourceData.dateChanged?.toFormattedDateTime() ?: "")
                        view.setSaveEnabled(true)
                    }
                    is ProjectResourceData -> {
                        view.showTitle(resourceData.name ?: "")
                        // A project resource clears the due date hint with an empty string.
                        view.showDueDateHint("")
                        view.setDeleteVisible(false)
                    }
                }
            }
        }
    }

    private fun loadResourceProject() {
        // Project resources and a missing resource have nothing to open, so those branches do
        // nothing.
        when (resourceData) {
            is ChecklistItemResourceData -> loadChecklistProject()
            is FormInstanceResourceData -> loadFormProject()
            is IssueResourceData -> loadIssueProject()
            is ProjectResourceData -> {
            }
            null -> {
            }
        }
    }

    private fun loadIssueProject() {
        val projId = bundle.projectId
        // Reads the resource from the task again instead of the resourceData field; if it is not
        // an issue or there is no project id, an error is shown instead.
        val resData = task?.resource?.resourceData as? IssueResourceData
        if (resData != null && projId != null) {
            // Fetches the project first and opens the issue only after the fetch succeeds; the
            // editable state is set when the subscription starts and reset on both success and
            // error.
            projectsService.fetchProject(projId, false)
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.mainThread())
                    .doOnSubscribe { ifViewAttached { it.setEditable(true) } }
                    .subscribe(
                            { ifViewAttached { it.setEditable(false) } ; showIssue(projId, resData) },
                            { error ->
                                ifViewAttached { it.setEditable(false); it.showError(error) }
                            }
                    )
                    .addDisposableTo(disposables)
        } else {
            handleError(null)
        }
    }

    private fun showIssue(projId: String, data: IssueResourceData) {
        ifViewAttached { it.goToIssue(projId, data) }
    }

    private fun loadChecklistProject() {
        val projId = bundle.projectId
        val resData = task?.resource?.resourceData as? ChecklistItemResourceData
        if (resData != null && projId != null) {
            // Same fetch-then-navigate sequence as loadIssueProject, ending on the checklist item
            // screen.
            projectsService.fetchProject(projId, false)
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.mainThread())
                    .doOnSubscribe { ifViewAttached { it.setEditable(true) } }
                    .subscribe(
                            { ifViewAttached { it.setEditable(false) } ; showChecklistItem(projId, resData) },
                            { error ->
                                ifViewAttached { it.setEditable(false); it.showError(error) }
                            }
                    )
                    .addDisposableTo(disposables)
        } else {
            handleError(null)
        }

    }

    private fun showChecklistItem(projId: String, data: ChecklistItemResourceData) {
        ifViewAttached { it.goToChecklistItem(projId, data) }
    }

    private fun loadFormProject() {
        val projId = bundle.projectId
        val resData = task?.resource?.resourceData as? FormInstanceResourceData
        if (resData != null && projId != null) {
            // Same fetch-then-navigate sequence as loadIssueProject, ending on the form instance
            // screen.
            projectsService.fetchProject(projId, false)
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.mainThread())
                    .doOnSubscribe { ifViewAttached { it.setEditable(true) } }
                    .subscribe(
                            { ifViewAttached { it.setEditable(false) } ; showFormInstance(projId, resData) },
                            { error ->
                                ifViewAttached { it.setEditable(false); it.showError(error) }
                            }
                    )
                    .addDisposableTo(disposables)
        } else {
            handleError(null)
        }
    }

    private fun showFormInstance(projId: String, data: FormInstanceResourceData) {
        ifViewAttached { it.goToFormInstance(projId, data) }
    }

    fun createRelatedFolder() {
        ifViewAttached { it.setEditable(true) }

        // Forces bundle.projectId with !!, so this throws when the project id is unknown. The
        // returned folder id is stored before the sheet opens, so later cancel clicks show the
        // sheet instead of dismissing.
        tasksRepository.createRelatedFolder(bundle.projectId!!, bundle.taskId)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .subscribe(
                        { result ->
                            relatedFolderId = result.id
                            ifViewAttached { it.setEditable(false); it.showRelatedDocumentsSheet() }
                        },
                        { throwable ->
                            e(throwable)
                            ifViewAttached { it.setEditable(false); it.showError(throwable) }
                        }
                )
                .addDisposableTo(disposables)
    }

    fun openComments() {
        // Returns early without a project id, which makes the !! below safe on this path.
        bundle.projectId ?: return
        ifViewAttached {
            it.goToResourceComments(
                ResourceCommentsBundle(bundle.projectId!!, bundle.taskId, ResourceType.TASK)
            )
        }
    }

    fun onGalleryResult(result: ImagesGalleryResult?) {
        // Only a gallery result that removed at least one image triggers a reload; a null result
        // or an empty list does nothing.
        result?.removedImageKeys?.takeIf { it.isNotEmpty() }?.let {
            requestRefresh(true)
        }
    }

    private fun loadImagesPage(page: Int, size: Int): Single<Pair<Pagination, List<AbstractFlexibleItem<*>>>> =
            tasksRepository.getTaskFiles(bundle.taskId, page, size)
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.mainThread())
                    .map { (meta, data): Envelope<List<FileImage>?, PaginationMeta?> ->
                        val pagination = meta?.pagination ?: Pagination()
                        val images = data ?: emptyList<FileImage>()
                        val items = images.map {
                            ImageItem(
                                ImageItemModel(
                                    fileImage = it,
                                    projectId = bundle.projectId ?: ""
                                )
                            )
                        }
                        return@map Pair(pagination, items)
                    }

    private fun pickGalleryImages() {
        ifViewAttached { view ->
            view.rxPermissions?.request(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
                    .orEmptyObservable()
                    .onErrorReturnItem(false)
                    .subscribe({
                        if (it) {
                            view.goToGalleryWithMultipleSelect()
                        } else {
                            view.alerts?.showSnackbar(stringProvider.getString(R.string.permission_need_storage_to_choose_image))
                        }
                    }).addDisposableTo(disposables)
        }
    }


    fun startTakingPicture() {
        ifViewAttached { view ->
            view.rxPermissions?.request(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
                .orEmptyObservable()
                .subscribe({
                    if (it) {
                        view.goToCamera()
                    } else {
                        view.alerts?.showSnackbar(stringProvider.getString(R.string.permission_need_camera_to_take_photo))
                    }
                }, ::e)
                .addDisposableTo(disposables)
        }
    }

    fun handlePickedIntent(data: Intent?) {
        ifViewAttached { it.setEditable(true) }

        // Picked content, clip data with several items or a single data Uri, is copied into the
        // blobs directory on the computation scheduler and returned as a list of file paths.
        uriProvider.importFromClip(data?.clipData, data?.data, Directory.BLOBS)
                .subscribeOn(schedulerProvider.computation())
                .observeOn(schedulerProvider.mainThread())
                .subscribe({
                    handlePickedPaths(it)
                }, { error ->
                    e(error)
                    ifViewAttached { it.setEditable(false); it.showError(null as Throwable?) }
                })
                .addDisposableTo(disposables)
    }

    private fun handlePickedPaths(paths: List<String>) = when {
        // No paths reports an error, exactly one path opens the single-image upload screen, and
        // two or more are uploaded together; for example two photos picked from the gallery go
        // through uploadFiles.
        paths.isEmpty() -> ifViewAttached { it.setEditable(false); handleError(null) }
        paths.size == 1 -> uploadSingleFile(File(paths.firstOrNull()))
        else -> uploadFiles(paths)
    }

    fun uploadSingleFile(file: File) {
        ifViewAttached { it.goToImageUpload(file) }
    }

    /**
     * The view is told the upload started before any filtering, so it is shown even when every
     * file is later dropped.
     */
    private fun uploadFiles(paths: List<String?>) {
        ifViewAttached {
            it.showUploadStarted(bundle.taskId)
        }

        // Null paths are dropped, and each file is named after its file name without the
        // extension.
        val blobFiles = paths.filterNotNull().map {
            val file = File(it)
            BlobFile(file.nameWithoutExtension, file)
        }

        filterImageBlobs(blobFiles)
                .let { buildUploadRequest(bundle.taskId, it) }
                .let {
                    blobsCreatingService.createBlobContainerFromRequest(it)
                            .subscribeOn(schedulerProvider.io())
                            .observeOn(schedulerProvider.mainThread())
                            .subscribe({
                                // After the container is created, pending upload work is queued
                                // for it and its blobs are shown right away from their local
                                // files.
                                workManagerService.createPendingRequests(it)
                                addUploadedImages(it)
                            },
                                    {
                                        handleError(it)
                                    })
                            .addDisposableTo(disposables)
                }
    }

    private fun addUploadedImages(container: BlobContainerWithAllBlobs) {
        // A null blob list leaves the view as it is. The map below is used only for its
        // setSelectable call on each item; its result is discarded.
        val items = container.blobs.toImageItems(true) ?: return
        items.map { it.setSelectable(false) }

        ifViewAttached { it.addImages(items) }
    }

    /**
     * Builds image items straight from local blobs (id, status, extension and key of each blob, shown
     * from its local file). The permission bundle is fixed to false. A null list yields null rather than an
     * empty list.
     */
    private fun List<Blob>?.toImageItems(justAdded: Boolean = false): List<IFlexible<*>>? =
            this?.map { blob ->
                ImageItem(
                        ImageItemModel(
                                FileImage(
                                        blob.id,
                                        blob.status.toFileStatus(),
                                        blob.fileExtension.toFileExtension(),
                                        blob.blobKey,
                                        null,
                                        FileImagePermissionsBundle(false)
                                ),
                                blob.filePath,
                                justAdded,
                                bundle.projectId ?: ""
                        )
                )
            }

    private fun buildUploadRequest(taskId: String, blobFiles: List<BlobFile>) =
            CreateBlobContainerRequest(taskId, taskId, blobFiles, BlobResourceType.TASK_IMAGE)

    private fun filterImageBlobs(blobs: List<BlobFile>): List<BlobFile> {
        // Collects each unsupported extension once, in the order first seen; for a.pdf, b.pdf and
        // c.txt the list is pdf, txt and the view is shown "pdf, txt", the default joinToString
        // separator.
        val extensions = mutableListOf<String>()
        blobs.forEach {
            if (!it.file.isSupportedExtensionByGroup(FileExtensionGroup.IMAGE)) {
                val extension = it.file.extension
                if (!extensions.contains(extension)) {
                    extensions.add(extension)
                }
            }
        }

        val extensionsString = extensions.joinToString()

        ifViewAttached {
            if (extensions.isNotEmpty()) {
                it.showUnsupportedExtensions(extensionsString)
            }
        }

        // Keeps only files whose extension belongs to the image group, in their original order;
        // the unsupported ones were reported above.
        return blobs.fold(mutableListOf<BlobFile>()) { acc, blobFile ->
            if (blobFile.file.isSupportedExtensionByGroup(FileExtensionGroup.IMAGE)) {
                acc.add(blobFile)
            }
            acc
        }
    }

    fun openUploadQueue() {
        ifViewAttached { it.goToUploadQueue(UploadQueueBundle(bundle.taskId, UploadQueueType.TASK)) }
    }

    /**
     * Maps the bundle's task resource type to the member lookup type the assignee picker expects;
     * UNKNOWN is treated as ISSUE.
     */
    private fun TaskResourceType.toMembersType(): MembersForResourceType=
            when(this){
                TaskResourceType.ISSUE -> MembersForResourceType.ISSUE
                TaskResourceType.PROJECT -> MembersForResourceType.PROJECT
                TaskResourceType.UNKNOWN -> MembersForResourceType.ISSUE
                TaskResourceType.FORM -> MembersForResourceType.FORM
                TaskResourceType.CHECKLIST_NODE -> MembersForResourceType.CHECKLIST
            }

    fun onAssigneePicked(result: AssigneePickerResult?) {
        // With a chosen user, the stored id and the shown name change only when both id and
        // display name are present, but the view is given the result in any case; with no user the
        // assignee is cleared. Either way the save button is re-evaluated.
        if(result?.chosenUser!= null){
            val userId = result.chosenUser.id
            val fullName = result.chosenUser.displayName
            userId?.let {id ->
                if(fullName!=null){
                    setAssigneeName(id)
                    setOwnerName(fullName)
                }
            }
            ifViewAttached { it.showAssignee(result) }
        }else{
            setAssigneeName("")
            setOwnerName("")
            ifViewAttached { it.clearAssignee() }
        }
        updateSaveState()
    }
}
