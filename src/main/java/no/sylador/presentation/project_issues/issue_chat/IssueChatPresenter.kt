package no.sylador.presentation.project_issues.issue_chat

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.t
import java.io.File
import log.util.Logger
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

class IssueChatPresenter {

    object ShowMembersEdited: ViewAction<IssueChatView> {
        override fun run(view: IssueChatView) {
            // Editing is locked right after the message is shown.
            view.alerts?.showMembersEditedMessage()
            view.setEditable(false)
        }
    }

    object ShowLoading: ViewAction<IssueChatView> {
        override fun run(view: IssueChatView) {
            view.setEditable(true)
        }
    }

    class HandleLoadError(private val view: IssueChatView): Consumer<Throwable> {
        override fun accept(error: Throwable) {
            Logger.d(error)
            view.setEditable(false)
            view.setAttachmentsVisible(true)
            val statusCode = error.getStatusCode()
            // FORBIDDEN closes the screen and NOT_FOUND shows the empty state; any other error
            // goes to alerts and is not shown when alerts is null. Editing is switched off for
            // every error.
            when (statusCode) {
                no.sylador.core.extensions.StatusCode.FORBIDDEN -> view.finishScreen()
                no.sylador.core.extensions.StatusCode.NOT_FOUND -> view.showEmptyState()
                else -> view.alerts?.handleError(error)
            }
        }
    }

    object LogErrorConsumer : Consumer<Throwable> {
        override fun accept(p0: Throwable) {
            Logger.d(p0)
        }
    }

    class LoadTitle(private val view: IssueChatView): Function<Unit, t<out String>?> {
        override fun apply(t: Unit): t<out String>? {
            return view.observeTextChanges().orEmptyObservable()
        }
    }

    object LogIssueFavoriteError: (Throwable) -> Unit {
        override fun invoke(p1: Throwable) {
            Logger.d(p1)
        }
    }

    object RefreshView : ViewAction<IssueChatView> {
        override fun run(it: IssueChatView) {
            it.showNoContent()
        }
    }

    object ClearPendingFlag : ViewAction<IssueChatView> {
        override fun run(view: IssueChatView) {
            view.setTyping(false)
        }
    }

    class KeyboardOpenConsumer(private val view: IssueChatView) : Consumer<Boolean> {
        override fun accept(isKeyboardOpen: Boolean) {
            // Complete is enabled only while the keyboard is closed. The FAB is shown only while
            // it is open.
            view.setCompleteEnabled(!isKeyboardOpen)
            view.setFabVisible(isKeyboardOpen)
        }
    }

    object ShowAddedToFavorites : ViewAction<IssueChatView> {
        override fun run(view: IssueChatView) {
            view.alerts?.showAddedToFavoritesMessage()
        }
    }

    class ShowChangeRequestStatus(private val result: ChangeRequestDetailsResult?) :
        ViewAction<IssueChatView> {
        override fun run(view: IssueChatView) {
            // Falls back to UNKNOWN when either the result or its status is null, so the view
            // always receives a status.
            val changeRequestStatus = result?.changeRequestStatus ?: ChangeRequestStatus.UNKNOWN
            view.showChangeRequestStatus(changeRequestStatus)
        }
    }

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

    class ShowReadBy(private val entry: IssueChatEntry?) : ViewAction<IssueChatView> {
        override fun run(view: IssueChatView) {
            val users = entry?.readByUsers
            // A null entry, null list or empty list opens nothing.
            if (users.isNullOrEmpty()) {
                return
            }

            view.openReadBy(ReadByBundle(users))
        }
    }

    object MapEntryToItem : Function<IssueChatEntry, IssueChatEntryItem> {
        override fun apply(it: IssueChatEntry): IssueChatEntryItem {
            return IssueChatEntryItem(IssueChatEntryItemModel(it))
        }
    }

    object GoToCamera : ViewAction<IssueChatView> {
        override fun run(view: IssueChatView) {
            view.goToCamera()
        }
    }

    class GoToAttachmentFromFile(private val file: File?) : ViewAction<IssueChatView> {
        override fun run(view: IssueChatView) {
            // A null file means no navigation.
            if (file == null) {
                return
            }

            // The extension is always JPG, whatever the file's name.
            view.goToCreateAttachment(
                CreateAttachmentBundle.createLocal(
                    file = file,
                    fileExtension = FileExtension.JPG
                )
            )
        }
    }

    class GoToAttachmentFromPath(private val path: String?) : ViewAction<IssueChatView> {
        override fun run(view: IssueChatView) {
            // A null path means no navigation. A non-null path is wrapped as a File without
            // checking that it exists.
            if (path == null) {
                return
            }

            view.goToCreateAttachment(
                CreateAttachmentBundle.createLocal(
                    file = File(path),
                    fileExtension = FileExtension.JPG
                )
            )
        }
    }

    class SetLoadingFlag(private val loading: Boolean) : ViewAction<IssueChatView> {
        override fun run(view: IssueChatView) {
            view.setEditable(loading)
        }
    }

    // Marks the entry with the given id as loading while its blobs upload.
    class EnqueueBlobsUploadingAction(private val entryId: String?) : ViewAction<IssueChatView> {
        override fun run(view: IssueChatView) {
            // With a null entryId, the predicate matches items whose entry or entry id is null.
            view.updateItem(
                predicate = {
                    it.model.entry?.id == entryId
                },
                updateModel = {
                    model.entry?.status = IssueChatEntryStatus.LOADING
                    this
                }
            )
        }
    }

    /**
     * Discards both values and returns Unit.
     */
    object NoOpIntPairConsumer : BiFunction<Int, Int, Unit> {
        override fun apply(p0: Int, p1: Int) {
            return noOp(p0, p1)
        }

        fun noOp(p0: Int, p1: Int) {

        }
    }

    /**
     * Shows an alert for the blob container's resource and its parent, then turns on refreshing.
     */
    class ShowBlobInfo(private val blobs: BlobContainerWithAllBlobs) : ViewAction<IssueChatView> {
        override fun run(view: IssueChatView) {
            view.showAlert(blobs.blobContainer.resourceId, blobs.blobContainer.parentResourceId)
            view.setRefreshing(true)
        }
    }

    /**
     * Removes by position, so index must match the view's current item list.
     */
    class RemoveEntryAt(private val index: Int): ViewAction<IssueChatView> {
        override fun run(view: IssueChatView) {
            view.setEditable(true)
            view.updateItemAt(index, IssueChatEntryItem.Payload.REMOVE)
        }
    }

    class HandleMembersEditError(private val error: Throwable) : ViewAction<IssueChatView> {
        override fun run(view: IssueChatView) {
            view.setEditable(false)
            // NOT_FOUND shows the same message as ShowMembersEdited, not an error. Editing is
            // switched off for every status code.
            when (error.getStatusCode()) {
                no.sylador.core.extensions.StatusCode.FORBIDDEN -> view.alerts?.showCouldNotEditMembersMessage()
                no.sylador.core.extensions.StatusCode.NOT_FOUND -> view.alerts?.showMembersEditedMessage()
                else -> view.alerts?.handleError(error)
            }
        }
    }

    class GoToTasks(private val text: String?, private val entry: IssueChatEntry) : ViewAction<IssueChatView> {
        override fun run(view: IssueChatView) {
            // projectId is taken from text. selectedTaskId is null when the entry has no task.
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

    class ShowCreateBlobsResult(private val result: CreateBlobsResult) : ViewAction<IssueChatView> {
        override fun run(view: IssueChatView) {
            view.showAlert(result.resourceId, result.parentResourceId)
        }
    }

    object LogErrorConsumer2: Consumer<Throwable> {
        override fun accept(p0: Throwable) {
            Logger.d(p0)
        }
    }
}
