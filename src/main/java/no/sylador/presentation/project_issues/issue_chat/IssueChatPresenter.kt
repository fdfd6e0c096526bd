/*
 * Runs the issue chat screen by subscribing to IssueChatService streams and loading the entry
 * list, the issue's checklist link and this issue's queued uploads. The stream subscriptions fill
 * fields such as permissions, changeRequest, task counts, categories and users, and the send, menu
 * and complete decisions later read those fields. Outgoing entries pass through service
 * observables: an emission whose payload is ADD is shown as a new item, and a later emission
 * replaces the matching placeholder. Results from other screens come back through the on…Result
 * methods, which send an entry, reload the list or update a header. Every subscription is added to
 * disposables, and each view call goes through ifViewAttached, so a detached view is skipped.
 */
package no.sylador.presentation.project_issues.issue_chat

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.ObservableSource
import android.net.Uri
import io.reactivex.Observable
import no.sylador.blobs.repository.BlobRepository
import no.sylador.core.extensions.addDisposableTo
import no.sylador.core.mvp.MvpPresenter
import no.sylador.data.projectmembers.ProjectMembersApi
import no.sylador.data.users.UserRepository
import no.sylador.domain.repository.checklists.model.ChecklistNode
import no.sylador.domain.repository.documents.model.CategorySlug
import no.sylador.domain.repository.files.model.FileResourceType
import no.sylador.domain.repository.issues.model.UpdateIssueRequest
import no.sylador.domain.repository.issues.model.UserInIssue
import no.sylador.domain.repository.issues.model.issue.IssueCategory
import no.sylador.domain.repository.issues.model.issue.IssueChatPermissionsBundle
import no.sylador.domain.repository.issues.model.issue.IssueStatus
import no.sylador.domain.repository.tasks.model.CreateTaskRelatedResource
import no.sylador.domain.repository.tasks.model.TaskResourceType
import no.sylador.domain.service.issue_chat_service.IssueChatService
import no.sylador.domain.service.issue_chat_service.attachment.IssueChatAttachment
import no.sylador.domain.service.issue_chat_service.model.IssueChatEntryChangeRequest
import no.sylador.domain.service.work.WorkRequestProvider
import no.sylador.favorites.FavoritesService
import no.sylador.issues.repository.IssuesApi
import no.sylador.manager.photo.PhotoStorage
import no.sylador.presentation.change_request.change_request_details.ChangeRequestDetailsBundle
import no.sylador.presentation.change_request.create_change_request.CreateChangeRequestBundle
import no.sylador.presentation.change_request.create_change_request.CreateChangeRequestResult
import no.sylador.presentation.complete_confirmation_dialog.Action
import no.sylador.presentation.complete_confirmation_dialog.Complete
import no.sylador.presentation.complete_confirmation_dialog.CompleteConfirmationDialogBundle
import no.sylador.presentation.complete_confirmation_dialog.Reopen
import no.sylador.presentation.create_blobs.CreateBlobsPermissionsBundle
import no.sylador.presentation.create_blobs.CreateMultiImageBlobsBundle
import no.sylador.presentation.gallery.ImagesGalleryBundle
import no.sylador.presentation.project_checklists.checklist_item_details.ChecklistItemDetailsBundle
import no.sylador.presentation.project_documents.document_browser.DocumentBrowserBundle
import no.sylador.presentation.project_documents.document_browser.DocumentBrowserMode
import no.sylador.presentation.project_documents.document_browser.DocumentPickerResult
import no.sylador.presentation.project_documents.document_preview.DocumentPreviewBundle
import no.sylador.presentation.project_documents.document_preview.DocumentPreviewResult
import no.sylador.presentation.project_issues.issue_category.EditIssueCategoryBundle
import no.sylador.presentation.project_issues.issue_chat.model.TasksHeaderStatus
import no.sylador.presentation.project_issues.issue_details.IssueDetailsBundle
import no.sylador.presentation.project_issues.issue_details.IssueDetailsResult
import no.sylador.presentation.project_issues.issue_details.IssueMembersBundle
import no.sylador.presentation.project_issues.issue_entry_history.IssueEntryHistoryBundle
import no.sylador.presentation.project_issues.issues.IssuesBundle
import no.sylador.presentation.project_members.ProjectMembersBundle
import no.sylador.presentation.project_members.ViewMode
import no.sylador.presentation.task.create_task.CreateTaskBundle
import no.sylador.presentation.task.create_task.CreateTaskResult
import no.sylador.presentation.task.tasks.TasksResult
import no.sylador.presentation.upload_queue.UploadQueueBundle
import no.sylador.presentation.upload_queue.UploadQueueType
import no.sylador.util.flexible_adapter.item.project_member_item.ProjectMemberItemModel
import no.sylador.util.providers.SchedulerProvider
import no.sylador.util.providers.StringProvider
import no.sylador.util.providers.UriProvider
import java.io.File
import timber.log.Timber
import no.sylador.core.extensions.getStatusCode
import no.sylador.core.extensions.orEmptyObservable
import no.sylador.domain.repository.blobs.model.BlobContainerWithAllBlobs
import no.sylador.domain.repository.change_requests.model.ChangeRequestStatus
import no.sylador.domain.repository.files.model.FileExtension
import no.sylador.domain.service.issue_chat_service.model.IssueChatEntry
import no.sylador.domain.service.issue_chat_service.model.IssueChatEntryStatus
import no.sylador.presentation.change_request.change_request_details.ChangeRequestDetailsResult
import no.sylador.presentation.create_attachment.create_attachment_session_manager.domain.CreateAttachmentBundle
import no.sylador.presentation.create_blobs.CreateBlobsResult
import no.sylador.presentation.project_issues.issue_chat.adapter.IssueChatEntryItem
import no.sylador.presentation.project_issues.issue_chat.adapter.IssueChatEntryItemModel
import no.sylador.presentation.project_issues.issue_chat.read_by.ReadByBundle
import no.sylador.presentation.task.tasks.TasksBundle
import no.sylador.presentation.task.tasks.TasksType

/**
 * Drives the issue conversation: loads the entries page by page through IssueChatService, sends
 * text, image, document, blob and change-request entries, keeps the headers (change request,
 * tasks, favourite flag) in step with the service's streams and handles the results of the screens
 * the chat opens. The nested actions and consumers below are the building blocks it hands to
 * ifViewAttached and subscribe.
 */
class IssueChatPresenter(
    private val issueChatService: IssueChatService,
    private val stringProvider: StringProvider,
    private val schedulerProvider: SchedulerProvider,
    private val uriProvider: UriProvider,
    private val projectMembersRepository: ProjectMembersApi,
    private val blobRepository: BlobRepository,
    private val workRequestProvider: WorkRequestProvider,
    private val usersRepository: UserRepository,
    private val favoritesRepository: FavoritesService,
    private val photoStorage: PhotoStorage,
    private val issuesRepository: IssuesApi
) : MvpPresenter<IssueChatView, IssueChatBundle>() {

    /**
     * Holds the defaults of IssueChatPermissionsBundle until getPermissions first emits;
     * canComplete and the attach menu read this field, so they see those defaults until then.
     */
    private var permissions = IssueChatPermissionsBundle()
    /**
     * Stays null until getChangeRequest emits. The menu offers a new change request only while the
     * id is null, and openChangeRequest refuses to navigate without an id.
     */
    private var changeRequest: IssueChatEntryChangeRequest? = null
    /**
     * Set by getUnreadCounts or by a tasks result. showTasksHeader draws the header only when
     * totalTasksCount is above zero, and onCompleteClicked blocks completion while this count is
     * above zero.
     */
    private var openTasksCount = 0
    private var totalTasksCount = 0
    /**
     * Filled by getCategories. It marks the preselected categories in editCategories and is the
     * fallback list when completeIssue gets null categories.
     */
    private var issueCategories: List<IssueCategory> = emptyList()
    /**
     * Filled by getUsers and read only through issueUserIds, which gives the preselected ids when
     * members are edited.
     */
    private var issueUsers: List<UserInIssue> = emptyList()
    /**
     * Written on each issue-details load; a null value makes openChecklistItem show the
     * cannot-display message instead of navigating.
     */
    private var assignedChecklistItem: ChecklistNode? = null
    /**
     * Set by editEntry and read by onEntryEdited, which clears it only after the update succeeds,
     * so a failed edit keeps the target for another try.
     */
    private var editedEntry: IssueChatEntry? = null
    /**
     * Holds the chosen members between onNotifyMembersResult and the user's confirm or decline;
     * both of those reset it to empty.
     */
    private var membersToNotify: List<ProjectMemberItemModel> = emptyList()
    /**
     * A set, so adding the same address twice keeps one copy; it is emptied only when a text send
     * completes.
     */
    private val mentionedEmails = mutableSetOf<String>()
    /**
     * The last text passed to sendTextEntry, reused as the message by sendEntry for image,
     * document and cost entries.
     */
    private var currentText: String = ""
    /**
     * Last validity value from the view's observeScroll stream; updateSendButton combines it with
     * canComplete.
     */
    private var inputValid = false

    /**
     * Falls back to UNKNOWN when the bundle has none. completeIssue writes bundle.status on
     * success, so later loads and sends pass the new status.
     */
    private val status: IssueStatus
        get() = bundle.status ?: IssueStatus.UNKNOWN

    /**
     * Public so code outside the class, such as EntryConsumer2, can run a view action only while a
     * view is attached.
     */
    fun runOnView(action: ViewAction<IssueChatView>) = ifViewAttached(action)

    /**
     * The view-bound subscriptions run only if a view is attached, but the three loads below start
     * regardless and check attachment again when their results arrive.
     */
    override fun onViewCreated() {
        ifViewAttached { view ->
            view.showTitle(bundle.title)
            // Member ('@') and tag ('#') autocomplete of the input field.
            view.openUrl(bundle.projectId, bundle.issueId)
            // Each stream subscribed below stays alive until disposables is cleared; calling
            // onViewCreated again adds a second set of subscriptions.
            view.showMessage(bundle.projectId)
            observeIssueState(view)
            observeInput(view)
        }
        // Loads the full entry list first, then the checklist link and pending uploads; the three
        // requests run independently, and their results can arrive in any order.
        loadEntries()
        loadIssueDetails()
        trackPendingUploads()
    }

    /**
     * The loading state is shown only when the caller asks for it, although loadEntries itself
     * also runs ShowLoadingAction2 before its request.
     */
    override fun requestRefresh(isLoadingProgressBarVisible: Boolean) {
        if (isLoadingProgressBarVisible) ifViewAttached(ShowLoading)
        loadEntries()
    }

    // <editor-fold name="Loading">

    private fun observeIssueState(view: IssueChatView) {
        // Each permission emission is stored first, so updateSendButton and later menu or
        // completion checks see it. canViewInput then drives read-only mode, the favourite menu
        // entry and the typing state together.
        issueChatService.getPermissions()
            .observeOn(schedulerProvider.mainThread())
            .subscribe({
                permissions = it
                // Must follow the assignment, because canComplete inside updateSendButton reads
                // the new permissions.
                updateSendButton()
                ifViewAttached { v ->
                    v.setReadOnly(!it.canViewInput)
                    v.setMenuGridFavorite(it.canViewInput)
                    v.setTyping(it.canViewInput)
                }
            }, LogErrorConsumer)
            .addDisposableTo(disposables)

        // Each emission replaces the stored change request and redraws the header with its status.
        issueChatService.getChangeRequest()
            .observeOn(schedulerProvider.mainThread())
            .subscribe({
                changeRequest = it
                ifViewAttached { v -> v.setupChangeRequestHeader(it.status) }
            }, LogErrorConsumer)
            .addDisposableTo(disposables)

        // The pair is destructured in order, so its first value becomes the total count and its
        // second the open count; for example, (5, 2) stores total 5 and open 2.
        issueChatService.getUnreadCounts()
            .observeOn(schedulerProvider.mainThread())
            .subscribe({ (total, open) ->
                totalTasksCount = total
                openTasksCount = open
                // Redraws the header after both counts are stored, so it never pairs a new total
                // with an old open count.
                showTasksHeader()
            }, LogErrorConsumer)
            .addDisposableTo(disposables)

        // The favourite flag of the issue.
        issueChatService.canWrite()
            .observeOn(schedulerProvider.mainThread())
            .subscribe({ isFavorite -> ifViewAttached { v -> v.setFavorite(isFavorite) } }, LogErrorConsumer)
            .addDisposableTo(disposables)

        // These two streams only assign fields and are not moved to the main thread, because
        // nothing here touches the view.
        issueChatService.getCategories()
            .subscribe({ issueCategories = it }, LogErrorConsumer)
            .addDisposableTo(disposables)

        // The users list later gives issueUserIds the preselected members for the edit screen.
        issueChatService.getUsers()
            .subscribe({ issueUsers = it }, LogErrorConsumer)
            .addDisposableTo(disposables)

        // Emits once the oldest entry has been loaded.
        issueChatService.isOffline()
            .observeOn(schedulerProvider.mainThread())
            .subscribe({ endReached -> if (endReached) ifViewAttached { v -> v.showEmptyStateOnce() } }, LogErrorConsumer)
            .addDisposableTo(disposables)
    }

    /**
     * Wires five view streams. Validity updates the send button; keyboard state toggles the
     * complete and fab controls through KeyboardOpenConsumer, with repeats dropped by
     * distinctUntilChanged. Each submit is flatMapped to the current text through LoadTitle: blank
     * text routes to completion and other text is sent. A true value on the last stream loads
     * older entries.
     */
    private fun observeInput(view: IssueChatView) {
        // Text validity enables the send button; with no text it completes (or reopens) the issue.
        view.observeScroll()
            .subscribe({ valid -> inputValid = valid; updateSendButton() }, LogErrorConsumer)
            .addDisposableTo(disposables)

        // Keyboard shown or hidden.
        view.observeSubmitClicks()
            .distinctUntilChanged()
            .subscribe(KeyboardOpenConsumer(view), LogErrorConsumer)
            .addDisposableTo(disposables)

        // The attach button opens the action menu.
        view.observeBackClicks()
            .subscribe({
                // The change-request option is offered only when permitted and no change request
                // is linked; changeRequest?.id is null both when nothing has emitted and when the
                // linked request has no id.
                ifViewAttached { v ->
                    v.showMenuActions(
                        permissions.canAddChangeRequest && changeRequest?.id == null,
                        permissions.canAddTask,
                        permissions.canEditIssueCategory,
                        permissions.canNotifyMembers,
                        permissions.canAddMember
                    )
                }
            }, LogErrorConsumer)
            .addDisposableTo(disposables)

        // The send button sends the typed text, or starts completing the issue when there is none.
        view.observeSubmit()
            .flatMap(LoadTitle(view))
            .subscribe({ text ->
                if (text.isBlank()) onCompleteClicked() else sendTextEntry(text)
            }, LogErrorConsumer)
            .addDisposableTo(disposables)

        // Reaching the top of the list loads older entries.
        view.observeSendClicks()
            .filter { it }
            .subscribe({ loadOlderEntries() }, LogErrorConsumer)
            .addDisposableTo(disposables)
    }

    /**
     * Fetches every entry through loadIssueEntry, maps each to an item and collects them with
     * toList, so the view gets one showItems call. On success the refresh spinner stops, editing
     * is turned off, the empty state matches the list size and the input is cleared. On error the
     * spinner stops and HandleLoadError decides by status code.
     */
    private fun loadEntries() {
        // Sets the view editable before the request; both the success and the error path set it
        // back to false.
        ifViewAttached(ShowLoadingAction2)
        issueChatService.loadIssueEntry(bundle.projectId, bundle.issueId, status)
            .map(MapEntryToItem)
            .toList()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .subscribe({ items ->
                ifViewAttached { view ->
                    view.setSwipeRefreshing(false)
                    view.setEditable(false)
                    // An empty result shows the empty state, but showItems still runs, so the list
                    // is replaced by nothing rather than left as it was.
                    if (items.isEmpty()) view.showEmptyState() else view.hideEmptyState()
                    view.showItems(items)
                    view.clearInput()
                }
            }, { error -> ifViewAttached { view -> view.setSwipeRefreshing(false); HandleLoadError(view).accept(error) } })
            .addDisposableTo(disposables)
    }

    /**
     * Fetches the next older page and prepends it at index 0 so it sits above the entries already
     * shown. An empty page changes nothing, and errors are only logged, so the list stays as it
     * was.
     */
    private fun loadOlderEntries() {
        issueChatService.loadEntries(bundle.projectId, bundle.issueId, status)
            .map(MapEntryToItem)
            .toList()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .subscribe({ items ->
                if (items.isNotEmpty()) ifViewAttached { it.addItems(0, items) }
            }, LogErrorConsumer)
            .addDisposableTo(disposables)
    }

    /**
     * The linked checklist item comes with the issue details.
     */
    private fun loadIssueDetails() {
        // Only the assigned checklist item is taken from the details; every other field of the
        // response is ignored here.
        issuesRepository.getIssueDetails(bundle.projectId, bundle.issueId)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .subscribe({ details ->
                val node = details.assignedChecklistItem
                // Assigning null clears a link kept from an earlier load, so openChecklistItem
                // then refuses to open it.
                assignedChecklistItem = node
                // The checklist header is shown only for a linked item; without one the view is
                // not told anything.
                if (node != null) ifViewAttached {
                    it.showChecklist(bundle.projectId, node.id, node.parentId, node.name, node.status)
                }
            }, LogErrorConsumer)
            .addDisposableTo(disposables)
    }

    /**
     * Uploads of this issue still in the queue are shown by the upload widget.
     */
    private fun trackPendingUploads() {
        // Asks for this issue's blob containers for the current user. Containers without a
        // blobContainer are skipped, and each remaining one gets its own ShowBlobInfo, which also
        // switches refreshing on.
        blobRepository.getBlobsByParent(bundle.issueId, usersRepository.userId)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .subscribe({ containers ->
                containers.filter { it.blobContainer != null }.forEach { ifViewAttached(ShowBlobInfo(it)) }
            }, LogUploadErrorConsumer)
            .addDisposableTo(disposables)
    }

    /**
     * Example: total 5 and open 2 show (2, 5, OPEN_TASKS); total 3 and open 0 show NO_OPEN_TASKS;
     * total 0 makes no call, so a header drawn earlier is left unchanged.
     */
    private fun showTasksHeader() = ifViewAttached {
        if (totalTasksCount > 0) {
            val status = if (openTasksCount > 0) TasksHeaderStatus.OPEN_TASKS else TasksHeaderStatus.NO_OPEN_TASKS
            it.updateTasksHeader(openTasksCount, totalTasksCount, status)
        }
    }

    // </editor-fold>

    // <editor-fold name="Sending">

    private fun sendTextEntry(text: String) {
        // Stored before the request so that later sendEntry calls, and EntryConsumer2's matching,
        // carry the same text as this entry.
        currentText = text
        // Every text entry sent from here is passed along as not private.
        val isPrivate = false
        // Each emission of updateEntryStatus goes to EntryConsumer2, which calls
        // onSendIssueTextEntryResult with this text as the message. The mentioned emails are
        // cleared only when the stream completes, not when it fails.
        issueChatService.updateEntryStatus(text, bundle.projectId, bundle.issueId, status)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .doOnComplete { mentionedEmails.clear() }
            .subscribe(EntryConsumer2(this, isPrivate, text), HandleSendErrorConsumerHolder())
            .addDisposableTo(disposables)
    }

    /**
     * The first emission is the placeholder that is added to the list; the later one replaces it
     * with the server's entry.
     */
    fun onSendIssueTextEntryResult(entry: IssueChatEntry, isPrivate: Boolean, view: IssueChatView, message: String?) {
        // The ADD emission becomes a new list item. Any other emission replaces the item that is
        // still ADD, still LOADING, of the same entry type and with the same message text, so a
        // placeholder with a different text is left alone.
        if (entry.payload == IssueChatEntryItem.Payload.ADD) {
            ShowNewEntry(entry).run(view)
        } else {
            // The server's entry, or the failed copy, takes the place of this text's placeholder still sending.
            view.updateItem({ it.model.entry?.payload == IssueChatEntryItem.Payload.ADD && it.model.entry?.entryType == entry.entryType &&
                it.model.entry?.status == IssueChatEntryStatus.LOADING && it.model.entry?.entryMessage == message }, IssueChatEntryItem.Payload.DEFAULT) {
                // The replacement is built from the new entry alone; nothing from the placeholder
                // item is carried over.
                IssueChatEntryItem(IssueChatEntryItemModel(entry))
            }
            // The failed entry is first put in the list, so it stays visible with its FAILED
            // status while the error message is shown.
            if (entry.status == IssueChatEntryStatus.FAILED) view.showAddEntryError()
        }
    }

    /**
     * On ADD the new item goes to the view through indexOfItem and the input is cleared. Otherwise
     * the first ADD item of the same entry type is replaced, whatever its status or message, and
     * editing is turned off.
     */
    fun onSendIssueEntryResult(entry: IssueChatEntry, isPrivate: Boolean, message: String, view: IssueChatView) {
        if (entry.payload == IssueChatEntryItem.Payload.ADD) {
            view.indexOfItem(IssueChatEntryItem(IssueChatEntryItemModel(entry)))
            view.clearInput()
        } else {
            // The server's entry takes the place of the first placeholder of its type still shown.
            view.updateItem({ it.model.entry?.payload == IssueChatEntryItem.Payload.ADD && it.model.entry?.entryType == entry.entryType },
                IssueChatEntryItem.Payload.DEFAULT) { IssueChatEntryItem(IssueChatEntryItemModel(entry)) }
            view.setEditable(false)
        }
    }

    /**
     * Shared path for image, document and cost entries: the request runs on the io scheduler,
     * results return on the main thread, and the last sent text is passed along as the message.
     */
    private fun sendEntry(entries: Observable<IssueChatEntry>) {
        entries
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .subscribe(EntryConsumer(this, false, currentText), HandleSendErrorConsumerHolder())
            .addDisposableTo(disposables)
    }

    /**
     * Each call adds one more subscription to the text stream, and every non-blank text it emits
     * is sent as a new entry.
     */
    fun createIssueEntry() = ifViewAttached { view ->
        view.observeTextChanges()
            .subscribe({ text -> if (text.isNotBlank()) sendTextEntry(text) }, LogErrorConsumer)
            .addDisposableTo(disposables)
    }

    /**
     * Returns silently for an item without an entry or without text. The first emission is
     * skipped, so no second placeholder is added; each later one replaces the old item, which is
     * found by reference to the original entry object.
     */
    fun retryEntry(item: IssueChatEntryItem) {
        val entry = item.model.entry ?: return
        val text = entry.entryMessage ?: return
        ifViewAttached(RetryTextEntryAction(entry))
        issueChatService.updateEntryStatus(text, bundle.projectId, bundle.issueId, status)
            .skip(1)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .subscribe({ sent ->
                ifViewAttached { view ->
                    view.updateItem({ it.model.entry === entry }, IssueChatEntryItem.Payload.DEFAULT) {
                        IssueChatEntryItem(IssueChatEntryItemModel(sent))
                    }
                }
            }, HandleSendErrorConsumerHolder())
            .addDisposableTo(disposables)
    }

    /**
     * Shows an alert for the created blobs, hides the keyboard, clears the input and then calls
     * createUploadRequest.
     */
    fun sendBlobs(result: CreateBlobsResult, message: String) {
        ifViewAttached(ShowCreateBlobsResult(result))
        ifViewAttached { it.hideKeyboard(); it.clearInput() }
        workRequestProvider.createUploadRequest()
    }

    /**
     * Marks the entry of the given item as loading, stops the refresh indicator and reloads the
     * whole list, so the marked item is replaced by the fresh one.
     */
    fun onUploadFinished(index: Int, item: IssueChatEntryItem, resourceId: String) {
        ifViewAttached(EnqueueBlobsUploadingAction(item.model.entry?.id))
        ifViewAttached { it.setRefreshing(false) }
        loadEntries()
    }

    // </editor-fold>

    // <editor-fold name="Actions of the menu and the entries">

    fun openCamera() = ifViewAttached(GoToCamera)

    /**
     * Opens the same camera screen as openCamera.
     */
    fun takePhoto() = ifViewAttached(GoToCamera)

    fun openGallery() = ifViewAttached { it.goToGallery() }

    /**
     * Camera, gallery and file picker are all allowed on the blob screen; the message is null when
     * sendPhotoMessage found no text.
     */
    fun openImageDocuments(message: String?) = ifViewAttached {
        it.goToCreateBlobs(
            CreateMultiImageBlobsBundle(
                bundle.projectId,
                CreateBlobsPermissionsBundle(canOpenCamera = true, canOpenGallery = true, canOpenFilePicker = true),
                bundle.issueId,
                message,
                bundle.title
            )
        )
    }

    /**
     * Every emission of the text stream opens the multi-image screen; blank text is turned into a
     * null message.
     */
    fun sendPhotoMessage() = ifViewAttached { view ->
        view.observeTextChanges()
            .subscribe({ text -> openImageDocuments(text.takeIf { it.isNotBlank() }) }, LogErrorConsumer)
            .addDisposableTo(disposables)
    }

    /**
     * Opens the document browser in picker mode; its choice comes back through
     * onDocumentPickerResult.
     */
    fun openProjectDocuments() = ifViewAttached {
        it.goToDocumentPicker(DocumentBrowserBundle(bundle.projectId, DocumentBrowserMode.PICKER, false))
    }

    /**
     * The created change request returns through onCreateChangeRequestResult and is then posted as
     * a cost entry.
     */
    fun createChangeRequest() = ifViewAttached {
        it.goToCreateChangeRequest(CreateChangeRequestBundle(bundle.projectId, true))
    }

    /**
     * The new task is linked to this issue through a related resource of type ISSUE.
     */
    fun createTask() = ifViewAttached {
        it.goToCreateTask(CreateTaskBundle(bundle.projectId, CreateTaskRelatedResource(bundle.issueId, TaskResourceType.ISSUE)))
    }

    /**
     * Edit mode starts with the ids of the current issue users selected, taken from the last
     * getUsers emission.
     */
    fun editMembers() = ifViewAttached {
        it.goToProjectMembers(ProjectMembersBundle(bundle.title, bundle.projectId, ViewMode.EDIT, issueUserIds()))
    }

    /**
     * Notify mode starts with no ids selected; the choice returns through onNotifyMembersResult.
     */
    fun notifyMembers() = ifViewAttached {
        it.goToProjectMembers(ProjectMembersBundle(bundle.title, bundle.projectId, ViewMode.NOTIFY, null))
    }

    /**
     * Fetches the project's categories and marks those whose id is in issueCategories. Example:
     * all [A, B, C] and issue [B] gives a list where B has isSelected set to true and A and C keep
     * their current flags.
     */
    fun editCategories() {
        issueChatService.getCategoriesFor(bundle.projectId)
            .map { all -> CategoryMerger.apply(all, issueCategories) }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .subscribe({ categories ->
                ifViewAttached { it.goToEditIssueCategories(EditIssueCategoryBundle(categories)) }
            }, { error -> ifViewAttached(ShowErrorAction(error)) })
            .addDisposableTo(disposables)
    }

    /**
     * The details screen needs the linked change request's id; without it only a message is shown.
     */
    fun openChangeRequest() {
        val id = changeRequest?.id
        if (id == null) {
            ifViewAttached(ShowCannotDisplayDetailsAction)
            return
        }
        ifViewAttached { it.goToChangeRequestDetails(ChangeRequestDetailsBundle(bundle.issueId, id, bundle.projectId)) }
    }

    /**
     * Opens the tasks of this issue; the result comes back through onOpenTasksResult or
     * onTasksResult.
     */
    fun openTasks() = ifViewAttached {
        it.goToTasks(TasksBundle(projectId = bundle.projectId, issueId = bundle.issueId, tasksType = TasksType.ISSUE))
    }

    /**
     * GoToTasks gets the project id as its first argument and preselects the task of the entry.
     */
    fun openTask(entry: IssueChatEntry) = ifViewAttached(GoToTasks(bundle.projectId, entry))

    /**
     * The bundle is built from the checklist node loaded with the issue details, not from the
     * entry.
     */
    fun openChecklistItem(entry: IssueChatEntry) {
        val node = assignedChecklistItem
        if (node == null) {
            ifViewAttached(ShowCannotDisplayDetailsAction)
            return
        }
        ifViewAttached {
            it.goToChecklistItemDetails(ChecklistItemDetailsBundle(bundle.projectId, node.parentId, node.id, node.name, node.positionName, node.status))
        }
    }

    fun openIssueDetails() = ifViewAttached {
        it.goToIssueDetails(IssueDetailsBundle(bundle.projectId, bundle.issueId))
    }

    fun openUploadQueue() = ifViewAttached {
        it.goToUploadQueue(UploadQueueBundle(bundle.issueId, UploadQueueType.ISSUE_ENTRY))
    }

    /**
     * getOrNull covers both a null image list and an index past its end; for example, index 3 of
     * two images gives null, and the view shows no content instead of the gallery.
     */
    fun openEntryImage(entry: IssueChatEntry, index: Int) {
        val image = entry.entryImages?.getOrNull(index)
        val key = image?.key
        if (key == null) {
            ifViewAttached(RefreshView)
            return
        }
        ifViewAttached {
            it.goToSwipeGallery(
                ImagesGalleryBundle(
                    projectId = bundle.projectId,
                    currentPosition = index,
                    resourceType = FileResourceType.ENTRY,
                    resourceId = entry.id ?: "",
                    fileKey = key
                )
            )
        }
    }

    /**
     * Both entry points open the same document preview.
     */
    fun openAttachment(entry: IssueChatEntry) = openDocument(entry)

    fun openEntryAttachment(entry: IssueChatEntry) = openDocument(entry)

    /**
     * A missing document, one flagged as possibly removed or one without an id shows the
     * no-content state instead of the preview.
     */
    private fun openDocument(entry: IssueChatEntry) {
        val document = entry.entryDocument
        if (document == null || document.isPossibleRemoved || document.id == null) {
            ifViewAttached(RefreshView)
            return
        }
        ifViewAttached {
            it.goToDocumentPreview(DocumentPreviewBundle(bundle.projectId, document.id, document.key))
        }
    }

    /**
     * A null or blank query does nothing; any other query opens the issue list with it as the
     * first search.
     */
    fun onMentionClick(query: String?) {
        if (query.isNullOrBlank()) return
        ifViewAttached { it.goToIssues(IssuesBundle(bundle.projectId, initialSearchQuery = query)) }
    }

    /**
     * Null or blank addresses are skipped; the rest join the set until the next completed text
     * send.
     */
    fun addMentionedEmail(email: String?) {
        if (!email.isNullOrBlank()) mentionedEmails.add(email)
    }

    /**
     * Null project or issue ids fall back to the screen's own ids. On success the item is removed
     * at the position given by the caller, not found by id.
     */
    fun deleteEntry(projectId: String?, issueId: String?, entryId: String?, position: Int) {
        issueChatService.deleteEntry(projectId ?: bundle.projectId, issueId ?: bundle.issueId, entryId)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .subscribe({
                ifViewAttached { it.removeItem(position) }
            }, { error -> ifViewAttached(ShowErrorAction(error)) })
            .addDisposableTo(disposables)
    }

    /**
     * The entry is kept so the edited text can be matched to it in onEntryEdited.
     */
    fun editEntry(entry: IssueChatEntry) {
        editedEntry = entry
        ifViewAttached(EditEntryAction(entry))
    }

    /**
     * Without an edited entry or its id no request is made. On success the full list is reloaded
     * instead of updating one item.
     */
    fun onEntryEdited(text: String) {
        val entry = editedEntry ?: return
        val entryId = entry.id ?: return
        issueChatService.updateIssue(bundle.projectId, bundle.issueId, entryId, UpdateIssueRequest(text))
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .subscribe({
                editedEntry = null
                loadEntries()
            }, { error -> ifViewAttached(ShowErrorAction(error)) })
            .addDisposableTo(disposables)
    }

    /**
     * An entry without an id is ignored; otherwise its versions are fetched and handed to the
     * history screen with the entry.
     */
    fun showEntryHistory(entry: IssueChatEntry) {
        val entryId = entry.id ?: return
        issueChatService.getEntryVersions(bundle.projectId, bundle.issueId, entryId)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .subscribe({ versions ->
                ifViewAttached { it.goToHistoryIssueEntry(IssueEntryHistoryBundle(bundle.projectId, entry, versions)) }
            }, { error -> ifViewAttached(ShowErrorAction(error)) })
            .addDisposableTo(disposables)
    }

    /**
     * On success a confirmation is shown. On failure the error is logged, the view's favourite
     * flag is set to false and the error goes to the alerts.
     */
    fun addToFavorites() {
        favoritesRepository.addFavoriteIssue(bundle.issueId)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .subscribe({ ifViewAttached(ShowAddedToFavorites) }, { error ->
                LogIssueFavoriteError(error)
                ifViewAttached { it.setFavorite(false); it.alerts?.handleError(error) }
            })
            .addDisposableTo(disposables)
    }

    /**
     * Mirrors addToFavorites: on failure the error is logged, the flag is set back to true and the
     * error goes to the alerts.
     */
    fun removeFromFavorites() {
        favoritesRepository.removeFavoriteIssue(bundle.issueId)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .subscribe({ ifViewAttached(ShowRemovedFromFavoritesAction) }, { error ->
                LogIssueFavoriteError(error)
                ifViewAttached { it.setFavorite(true); it.alerts?.handleError(error) }
            })
            .addDisposableTo(disposables)
    }

    // </editor-fold>

    // <editor-fold name="Completing">

    /**
     * With open tasks the user is asked first whether to look at them.
     */
    private fun onCompleteClicked() {
        // Without the needed permission nothing happens. Example: status OPEN with 2 open tasks
        // scrolls the list to position 2 and stops; a RESOLVED issue skips the task check and goes
        // straight to the confirmation.
        if (!canComplete()) return
        if (status != IssueStatus.RESOLVED && openTasksCount > 0) {
            ifViewAttached { it.scrollToPosition(openTasksCount) }
            return
        }
        openCompleteConfirmation()
    }

    /**
     * A resolved issue needs the reopen permission; every other status, including UNKNOWN, needs
     * the resolve permission.
     */
    private fun canComplete() = if (status == IssueStatus.RESOLVED) permissions.canReopenIssue else permissions.canResolveIssue

    /**
     * && binds tighter than ||, so the menu is enabled when the input is valid, or when completion
     * is allowed and the first value of the text stream, taken with blockingFirst, is blank.
     */
    private fun updateSendButton() = ifViewAttached { v ->
        v.setMenuEnabled(inputValid || canComplete() && v.observeTextChanges().blockingFirst().isBlank())
    }

    /**
     * Confirming the open-tasks prompt just opens the task list.
     */
    fun onOpenTasksConfirmed() = openTasks()

    /**
     * A resolved issue gets a Reopen action without categories; any other status gets Complete
     * with the current categories. A comment is never required.
     */
    private fun openCompleteConfirmation() {
        val reopening = status == IssueStatus.RESOLVED
        // The local bundle is not yet in scope inside its own initializer, so bundle.title here
        // reads the presenter's bundle.
        val bundle = CompleteConfirmationDialogBundle(
            title = bundle.title,
            isCommentMandatory = false,
            action = if (reopening) Reopen() else Complete(),
            categories = if (reopening) null else issueCategories
        )
        // Passes the dialog bundle built above, not the presenter's bundle.
        ifViewAttached(OpenCompleteConfirmationAction(bundle))
    }

    /**
     * Reopening is chosen when the action is Reopen or the stored status is RESOLVED, so a
     * Complete action on a resolved issue still reopens. Reopening calls deleteIssue with the
     * comment; completing sends the comment with the given categories, or issueCategories when
     * those are null.
     */
    fun completeIssue(comment: String, categories: List<IssueCategory>?, action: Action?) {
        val reopening = action is Reopen || status == IssueStatus.RESOLVED
        val call = if (reopening) {
            issueChatService.deleteIssue(bundle.projectId, bundle.issueId, comment)
        } else {
            issueChatService.updateCategories(bundle.projectId, bundle.issueId, comment, categories ?: issueCategories)
        }
        // ShowLoading sets the view editable before the request; loadEntries turns that off again
        // on success.
        ifViewAttached(ShowLoading)
        call.subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .subscribe({
                // Status is written before the reload so loadEntries already passes the new status
                // to the service.
                bundle.status = if (reopening) IssueStatus.REOPENED else IssueStatus.RESOLVED
                loadEntries()
            }, { error -> ifViewAttached(HideLoadingAndShowErrorAction(error)) })
            .addDisposableTo(disposables)
    }

    // </editor-fold>

    // <editor-fold name="Results of other screens">

    fun onCameraResult(file: File?) = ifViewAttached(GoToAttachmentFromFile(file))

    /**
     * A cancelled pick (null uri) sends nothing; otherwise the image is posted through sendEntry.
     */
    fun onGalleryResult(uri: Uri?) {
        if (uri == null) return
        sendEntry(issueChatService.addImageEntry(bundle.projectId, bundle.issueId, status, uri))
    }

    /**
     * Files take the same image-entry path as gallery picks.
     */
    fun onFileResult(uri: Uri?) {
        if (uri == null) return
        sendEntry(issueChatService.addImageEntry(bundle.projectId, bundle.issueId, status, uri))
    }

    /**
     * A null result or one without document details sends nothing. The attachment copies the
     * picked document's fields and uses CategorySlug.UNKNOWN as its category.
     */
    fun onDocumentPickerResult(result: DocumentPickerResult?) {
        val details = result?.documentDetails ?: return
        val attachment = IssueChatAttachment(
            details.id,
            details.name,
            details.projectId,
            details.fileName,
            details.fileExtension,
            details.parent,
            details.version,
            CategorySlug.UNKNOWN,
            details.createdAt
        )
        sendEntry(issueChatService.addEntry(bundle.projectId, bundle.issueId, status, attachment))
    }

    /**
     * Hands the preview result, which may be null, to the view through RemoveDocumentViewAction.
     */
    fun onDocumentPreviewResult(result: DocumentPreviewResult?) = ifViewAttached(RemoveDocumentViewAction(result))

    /**
     * Only the categories flagged selected are sent; on success the list is reloaded so a new
     * category entry appears.
     */
    fun onIssueCategoriesResult(result: EditIssueCategoryBundle?) {
        val categories = result?.categories ?: return
        issueChatService.setCategories(bundle.projectId, bundle.issueId, categories.filter { it.isSelected })
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .subscribe({ loadEntries() }, { error -> ifViewAttached(ShowErrorAction(error)) })
            .addDisposableTo(disposables)
    }

    /**
     * A cancelled creation sends nothing; otherwise the title, cost, currency and days impact are
     * posted as one cost entry.
     */
    fun onCreateChangeRequestResult(result: CreateChangeRequestResult?) {
        if (result == null) return
        sendEntry(
            issueChatService.addCostEntry(
                bundle.projectId,
                bundle.issueId,
                status,
                result.changeRequestTitle,
                result.changeRequestCostValue,
                result.changeRequestCostCurrency,
                result.changeRequestDaysImpact
            )
        )
    }

    /**
     * Runs even for a null result, which shows status UNKNOWN, and then reloads the list.
     */
    fun onChangeRequestDetailsResult(result: ChangeRequestDetailsResult?) {
        ifViewAttached(ShowChangeRequestStatus(result))
        loadEntries()
    }

    /**
     * Only a created task reloads the list; a cancelled screen leaves it unchanged.
     */
    fun onCreateTaskResult(result: CreateTaskResult?) {
        if (result != null) loadEntries()
    }

    fun onOpenTasksResult(result: TasksResult?) = onTasksResult(result)

    /**
     * Null counts keep the stored values. Example: open null and total 4 leaves the open count as
     * it was and sets the total to 4 before the header is redrawn.
     */
    fun onTasksResult(result: TasksResult?) {
        if (result == null) return
        openTasksCount = result.openTasksCount ?: openTasksCount
        totalTasksCount = result.totalTasksCount ?: totalTasksCount
        showTasksHeader()
    }

    /**
     * Only a changed title is shown; a null title does nothing.
     */
    fun onIssueDetailsResult(result: IssueDetailsResult) {
        val title = result.issueTitle ?: return
        ifViewAttached(ShowMessageAction(title))
    }

    /**
     * A null member list sends no request; otherwise the result or error is shown through the
     * nested actions.
     */
    fun onEditMembersResult(result: IssueMembersBundle) {
        val members = result.members ?: return
        issueChatService.assignMembers(members, bundle.projectId, bundle.issueId)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .subscribe({ ifViewAttached(ShowMembersEdited) }, { error -> ifViewAttached(HandleMembersEditError(error)) })
            .addDisposableTo(disposables)
    }

    /**
     * The chosen members are kept until the user confirms the notification.
     */
    fun onNotifyMembersResult(result: IssueMembersBundle) {
        // Example: three chosen members show the first one's name and the number 2 for the others;
        // an empty choice keeps nothing and shows nothing.
        val members = result.members.orEmpty()
        if (members.isEmpty()) return
        membersToNotify = members
        ifViewAttached { it.showSnackbar(members.first().displayName ?: "", members.size - 1) }
    }

    /**
     * The list is read and cleared before the request, so confirming twice sends an empty list the
     * second time instead of the same members again.
     */
    fun onNotifyMembersConfirmed() {
        val members = membersToNotify
        membersToNotify = emptyList()
        issueChatService.addMembers(bundle.projectId, bundle.issueId, members)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .subscribe({ ifViewAttached { it.alerts?.showMembersEditedMessage() } }, { error -> ifViewAttached(ShowErrorAction(error)) })
            .addDisposableTo(disposables)
    }

    /**
     * Drops the chosen members without any request.
     */
    fun onNotifyMembersDeclined() {
        membersToNotify = emptyList()
    }

    // </editor-fold>

    private fun issueUserIds() = issueUsers.mapNotNull { it.user?.userId }

    /**
     * Resolves the view when the error arrives, so a detached screen is not touched.
     */
    private inner class HandleSendErrorConsumerHolder : Consumer<Throwable> {
        /**
         * The view is looked up when the error arrives, so nothing is shown if the screen detached
         * in the meantime.
         */
        override fun accept(error: Throwable) {
            ifViewAttached { HandleSendErrorConsumer(it).accept(error) }
        }
    }


    /**
     * Shows the members-edited message and turns editing off.
     */
    object ShowMembersEdited: ViewAction<IssueChatView> {
        override fun run(view: IssueChatView) {
            view.alerts?.showMembersEditedMessage()
            view.setEditable(false)
        }
    }

    /**
     * Only calls setEditable(true), which loadEntries or an error path later sets back to false.
     */
    object ShowLoading: ViewAction<IssueChatView> {
        override fun run(view: IssueChatView) {
            view.setEditable(true)
        }
    }

    /**
     * Logs the error, turns editing off and shows the attachments. Forbidden closes the screen,
     * not found shows the empty state and any other error goes to the alerts.
     */
    class HandleLoadError(private val view: IssueChatView): Consumer<Throwable> {
        override fun accept(error: Throwable) {
            Timber.e(error)
            view.setEditable(false)
            view.setAttachmentsVisible(true)
            val statusCode = error.getStatusCode()
            when (statusCode) {
                no.sylador.core.extensions.StatusCode.FORBIDDEN -> view.finishScreen()
                no.sylador.core.extensions.StatusCode.NOT_FOUND -> view.showEmptyState()
                else -> view.alerts?.handleError(error)
            }
        }
    }

    /**
     * Logs the error and does nothing else, so the failed stream just ends.
     */
    object LogErrorConsumer : Consumer<Throwable> {
        override fun accept(error: Throwable) {
            Timber.e(error)
        }
    }

    /**
     * Ignores the Unit and returns the view's text stream, with orEmptyObservable covering a null
     * stream, so each submit yields the text to send.
     */
    class LoadTitle(private val view: IssueChatView): Function<Unit, ObservableSource<out String>?> {
        override fun apply(unit: Unit): ObservableSource<out String>? {
            return view.observeTextChanges().orEmptyObservable()
        }
    }

    /**
     * Used as a plain function in the favourite error handlers and only logs the error.
     */
    object LogIssueFavoriteError: (Throwable) -> Unit {
        override fun invoke(p1: Throwable) {
            Timber.e(p1)
        }
    }

    /**
     * Used when an image or document can't be opened; it shows the no-content state.
     */
    object RefreshView : ViewAction<IssueChatView> {
        override fun run(it: IssueChatView) {
            it.showNoContent()
        }
    }

    /**
     * Turns the typing state off.
     */
    object ClearPendingFlag : ViewAction<IssueChatView> {
        override fun run(view: IssueChatView) {
            view.setTyping(false)
        }
    }

    /**
     * While the keyboard is open the complete action is disabled and the fab shown; closing it
     * reverses both.
     */
    class KeyboardOpenConsumer(private val view: IssueChatView) : Consumer<Boolean> {
        override fun accept(isKeyboardOpen: Boolean) {
            view.setCompleteEnabled(!isKeyboardOpen)
            view.setFabVisible(isKeyboardOpen)
        }
    }

    /**
     * Shows the added-to-favourites message.
     */
    object ShowAddedToFavorites : ViewAction<IssueChatView> {
        override fun run(view: IssueChatView) {
            view.alerts?.showAddedToFavoritesMessage()
        }
    }

    /**
     * A null result, or one without a status, is shown as UNKNOWN.
     */
    class ShowChangeRequestStatus(private val result: ChangeRequestDetailsResult?) :
        ViewAction<IssueChatView> {
        override fun run(view: IssueChatView) {
            val changeRequestStatus = result?.changeRequestStatus ?: ChangeRequestStatus.UNKNOWN
            view.showChangeRequestStatus(changeRequestStatus)
        }
    }

    /**
     * Adds the item through indexOfItem, then hides the keyboard and clears the input.
     */
    class ShowNewEntry(private val entry: IssueChatEntry) : ViewAction<IssueChatView> {
        override fun run(view: IssueChatView) {
            view.indexOfItem(
                IssueChatEntryItem(
                    IssueChatEntryItemModel(
                        entry
                    )
                )
            )
            view.hideKeyboard()
            view.clearInput()
        }
    }

    /**
     * Opens the read-by screen only when the entry has at least one reader.
     */
    class ShowReadBy(private val entry: IssueChatEntry?) : ViewAction<IssueChatView> {
        override fun run(view: IssueChatView) {
            val users = entry?.readByUsers
            if (users.isNullOrEmpty()) {
                return
            }

            view.openReadBy(ReadByBundle(users))
        }
    }

    /**
     * Wraps each entry in a new item model; used by both list loads.
     */
    object MapEntryToItem : Function<IssueChatEntry, IssueChatEntryItem> {
        override fun apply(it: IssueChatEntry): IssueChatEntryItem {
            return IssueChatEntryItem(IssueChatEntryItemModel(it))
        }
    }

    /**
     * Opens the camera; the photo comes back through onCameraResult.
     */
    object GoToCamera : ViewAction<IssueChatView> {
        override fun run(view: IssueChatView) {
            view.goToCamera()
        }
    }

    /**
     * A null file does nothing; otherwise a local attachment is created from it with the JPG
     * extension.
     */
    class GoToAttachmentFromFile(private val file: File?) : ViewAction<IssueChatView> {
        override fun run(view: IssueChatView) {
            if (file == null) {
                return
            }

            view.goToCreateAttachment(
                CreateAttachmentBundle.createLocal(
                    file = file,
                    extension = FileExtension.JPG
                )
            )
        }
    }

    /**
     * Same as GoToAttachmentFromFile but from a path string.
     */
    class GoToAttachmentFromPath(private val path: String?) : ViewAction<IssueChatView> {
        override fun run(view: IssueChatView) {
            if (path == null) {
                return
            }

            view.goToCreateAttachment(
                CreateAttachmentBundle.createLocal(
                    file = File(path),
                    extension = FileExtension.JPG
                )
            )
        }
    }

    /**
     * Passes the flag straight to setEditable.
     */
    class SetLoadingFlag(private val loading: Boolean) : ViewAction<IssueChatView> {
        override fun run(view: IssueChatView) {
            view.setEditable(loading)
        }
    }

    // Marks the entry with the given id as loading while its blobs upload.
    class EnqueueBlobsUploadingAction(private val entryId: String?) : ViewAction<IssueChatView> {
        /**
         * The entry's status is changed on the existing item, which is returned as is. A null
         * entryId also matches items whose entry or entry id is null.
         */
        override fun run(view: IssueChatView) {
            view.updateItem(
                {
                    it.model.entry?.id == entryId
                },
                IssueChatEntryItem.Payload.DEFAULT,
                {
                    it.model.entry?.status = IssueChatEntryStatus.LOADING
                    it
                }
            )
        }
    }

    /**
     * Returns Unit and ignores both numbers.
     */
    object NoOpIntPairConsumer : BiFunction<Int, Int, Unit> {
        override fun apply(p0: Int, p1: Int) {
            return noOp(p0, p1)
        }

        fun noOp(p0: Int, p1: Int) {

        }
    }

    /**
     * Shows the container's resource ids in an alert and switches refreshing on; onUploadFinished
     * switches it off.
     */
    class ShowBlobInfo(private val blobs: BlobContainerWithAllBlobs) : ViewAction<IssueChatView> {
        override fun run(view: IssueChatView) {
            view.showAlert(blobs.blobContainer?.resourceId ?: "", blobs.blobContainer?.parentResourceId ?: "")
            view.setRefreshing(true)
        }
    }

    /**
     * Sets the view editable and updates the item at the index with the REMOVE payload.
     */
    class RemoveEntryAt(private val index: Int): ViewAction<IssueChatView> {
        override fun run(view: IssueChatView) {
            view.setEditable(true)
            view.updateItemAt(index, IssueChatEntryItem.Payload.REMOVE)
        }
    }

    /**
     * Turns editing off, then shows a message chosen by the status code: forbidden gets the
     * could-not-edit message, not found the members-edited message, and anything else goes to the
     * alerts.
     */
    class HandleMembersEditError(private val error: Throwable) : ViewAction<IssueChatView> {
        override fun run(view: IssueChatView) {
            view.setEditable(false)
            when (error.getStatusCode()) {
                no.sylador.core.extensions.StatusCode.FORBIDDEN -> view.alerts?.showCouldNotEditMembersMessage()
                no.sylador.core.extensions.StatusCode.NOT_FOUND -> view.alerts?.showMembersEditedMessage()
                else -> view.alerts?.handleError(error)
            }
        }
    }

    /**
     * The text argument is used as the project id, the entry's issue id as formId, and the entry's
     * task, if any, is preselected.
     */
    class GoToTasks(private val text: String?, private val entry: IssueChatEntry) : ViewAction<IssueChatView> {
        override fun run(view: IssueChatView) {
            val bundle =
                TasksBundle(
                    projectId = text,
                    formId = entry.issueId,
                    tasksType = TasksType.ISSUE,
                    selectedTaskId = entry.task?.id
                )
            view.goToTasksWithAutomaticallySelectedTask(bundle)
        }
    }

    /**
     * Shows the resource ids of the created blobs in an alert.
     */
    class ShowCreateBlobsResult(private val result: CreateBlobsResult) : ViewAction<IssueChatView> {
        override fun run(view: IssueChatView) {
            view.showAlert(result.resourceId, result.parentResourceId)
        }
    }

    /**
     * Logs the error like LogErrorConsumer.
     */
    object LogErrorConsumer2: Consumer<Throwable> {
        override fun accept(error: Throwable) {
            Timber.e(error)
        }
    }
}

/**
 * Turns each emission of a text send into a view action run through runOnView, so a detached view
 * is skipped and the presenter gets this send's privacy flag and message.
 */
internal class EntryConsumer2(private val presenter: IssueChatPresenter, private val isPrivate: Boolean, private val message: String?) : Consumer<IssueChatEntry> {
    /**
     * Reads the presenter, flag and message from its consumer when run, then hands over to
     * onSendIssueTextEntryResult.
     */
    private class EntryViewAction(private val consumer: EntryConsumer2, private val entry: IssueChatEntry) : ViewAction<IssueChatView> {

        override fun run(view: IssueChatView) {
            consumer.presenter.onSendIssueTextEntryResult(entry, consumer.isPrivate, view, consumer.message)
        }
    }

    /**
     * Called once for each emission of the send stream, both for the placeholder and for the
     * server's entry.
     */
    override fun accept(entry: IssueChatEntry) {
        presenter.runOnView(EntryViewAction(this, entry))
    }
}

/**
 * Used in editCategories to mark the issue's categories in the project's list.
 */
internal object CategoryMerger: BiFunction<List<IssueCategory>, List<IssueCategory>, List<IssueCategory>> {
    override fun apply(o: List<IssueCategory>, o2: List<IssueCategory>): List<IssueCategory> {
        return markChosenCategories(o, o2)
    }

    /**
     * Works in place: a category is only ever set to selected, never cleared, and the same list
     * object is returned. Matching is by id, so two objects for one category match.
     */
    fun markChosenCategories(allAvailableCategories: List<IssueCategory>, categoriesChosenInIssue: List<IssueCategory>): List<IssueCategory> {
        for (category in allAvailableCategories) {

            if (categoriesChosenInIssue.any { it.id == category.id }) {
                category.isSelected = true
            }
        }

        return allAvailableCategories
    }
}

/**
 * Same effect as ShowLoading; loadEntries runs it before each request.
 */
internal object ShowLoadingAction2 : ViewAction<IssueChatView> {
    override fun run(view: IssueChatView) {
        view.setEditable(true)
    }
}
