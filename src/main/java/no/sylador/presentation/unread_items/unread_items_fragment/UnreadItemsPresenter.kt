/*
 * Drives one notification list, the to-dos or the updates, picked by the bundle's type. A
 * ListPresenter holds the paging state and calls back into this class: loadPage to fetch a page
 * from NotificationsService, and showItems or appendItems to display it; this class forwards those
 * calls to UnreadItemsView. Refreshes come from the view's swipe stream and from requestRefresh,
 * and further pages come from loadMore. onItemClick routes to a detail screen chosen by resource
 * type, while onDismiss marks the resource as read and then removes the matching row.
 * Subscriptions are held in disposables, and the pagination manager is unbound on detach.
 */
package no.sylador.presentation.unread_items.unread_items_fragment

import com.github.ajalt.timberkt.e
import io.reactivex.Single
import no.sylador.core.extensions.addDisposableTo
import no.sylador.core.mvp.MvpPresenter
import no.sylador.domain.repository.model.envelope.meta.Pagination
import no.sylador.domain.repository.unread_items.models.NotificationResourceType
import no.sylador.domain.service.notifications.NotificationsService
import no.sylador.presentation.change_request.change_request_details.ChangeRequestDetailsBundle
import no.sylador.presentation.project_checklists.checklist_item_details.ChecklistItemDetailsBundle
import no.sylador.presentation.project_documents.document_preview.DocumentPreviewBundle
import no.sylador.presentation.project_issues.issue_chat.IssueChatBundle
import no.sylador.presentation.unread_items.model.NotificationItem
import no.sylador.presentation.unread_items.model.NotificationModel
import no.sylador.presentation.unread_items.model.UserNotificationType
import no.sylador.presentation.unread_items.model.todo.TodoNotificationItem
import no.sylador.presentation.unread_items.model.todo.TodoNotificationItemModel
import no.sylador.presentation.unread_items.model.todo.toItemModel
import no.sylador.presentation.unread_items.model.update_notification.UpdateNotificationItem
import no.sylador.presentation.unread_items.model.update_notification.UpdateNotificationItemModel
import no.sylador.presentation.unread_items.model.update_notification.toItemModel
import no.sylador.util.ListPresenter
import no.sylador.util.PagedView
import no.sylador.util.providers.SchedulerProvider

/**
 * Pages the user's to-dos or updates, opens the resource a row points at and marks rows as read.
 */
class UnreadItemsPresenter(
    private val notificationsService: NotificationsService,
    private val schedulerProvider: SchedulerProvider
) : MvpPresenter<UnreadItemsView, UnreadItemsBundle>(), PagedView<NotificationItem<*>> {

    /**
     * Bound to this presenter in onViewCreated and unbound in detachView; loadMore and refresh
     * only take effect through it.
     */
    private val paginationManager = ListPresenter<NotificationItem<*>>(schedulerProvider)

    override fun onViewCreated() {
        ifViewAttached { view ->
            view.setNotificationEnabled(bundle.type, bundle.type == UserNotificationType.TODOS)
            view.observeRefresh()
                .subscribe({ if (it) paginationManager.refresh(true) }, ::e)
                .addDisposableTo(disposables)
        }
        // Bound after the refresh subscription exists, so a swipe during the first load is already
        // handled.
        paginationManager.bind(this, true)
    }

    override fun detachView() {
        super.detachView()
        paginationManager.unbind()
    }

    override fun requestRefresh(isLoadingProgressBarVisible: Boolean) {
        // The flag is inverted: a call with true, as the fragment makes, becomes refresh(false),
        // and a call with false becomes refresh(true).
        paginationManager.refresh(!isLoadingProgressBarVisible)
    }

    override fun loadPage(page: Int, pageSize: Int, query: String?): Single<Pair<Pagination, List<NotificationItem<*>>>> =
        when (bundle.type) {
            UserNotificationType.TODOS -> notificationsService.getTodoNotifications(page, pageSize).map { envelope ->
                (envelope.meta?.pagination ?: Pagination()) to
                    envelope.data.orEmpty().map { TodoNotificationItem(it.toItemModel()) as NotificationItem<*> }
            }
            UserNotificationType.UPDATES -> notificationsService.getUpdateNotifications(page, pageSize).map { envelope ->
                (envelope.meta?.pagination ?: Pagination()) to
                    envelope.data.orEmpty().map { UpdateNotificationItem(it.toItemModel()) as NotificationItem<*> }
            }
        }

    override fun showItems(items: List<NotificationItem<*>>) = ifViewAttached { view ->
        view.setRefreshing(false)
        // The empty state follows the first page alone; pages appended later don't change it.
        view.setEmptyState(items.isEmpty())
        when (bundle.type) {
            // Both calls replace the adapter's items; the split only lets the view treat the two
            // kinds differently.
            UserNotificationType.TODOS -> view.showTodos(items)
            UserNotificationType.UPDATES -> view.showUpdates(items)
        }
    }

    override fun appendItems(items: List<NotificationItem<*>>) = ifViewAttached { view ->
        view.adapter.addItems(view.adapter.itemCount, items)
    }

    override fun setLoadingVisibility(visible: Boolean) = ifViewAttached { it.setLoadingVisibility(visible) }

    override fun setNoMoreLoadVisibility(visible: Boolean) = ifViewAttached { it.setNoMoreLoadVisibility(visible) }

    override fun setNothingFoundVisibility(visible: Boolean) = ifViewAttached { it.setNothingFoundVisibility(visible) }

    /**
     * The progress item is shown as the refresh spinner, like in the fragment.
     */
    override fun setProgressItemVisibility(visible: Boolean) = ifViewAttached { it.setRefreshing(visible) }

    override fun onError(error: Throwable) {
        // Stops the spinner before the base error handling runs, so a failed load doesn't leave it
        // spinning.
        ifViewAttached { it.setRefreshing(false) }
        handleError(error)
    }

    fun loadMore() = paginationManager.loadMore()

    /**
     * Opens the screen of the resource the notification is about.
     */
    fun onItemClick(model: NotificationModel) = ifViewAttached { view ->
        val projectId = model.projectId ?: return@ifViewAttached
        // Without a project or resource id nothing opens. The name, parent id and key come from
        // whichever of the two model classes this is and stay null for any other class.
        val resourceId = model.resourceId ?: return@ifViewAttached
        val name = (model as? TodoNotificationItemModel)?.resourceName ?: (model as? UpdateNotificationItemModel)?.resourceName
        val parentId = (model as? TodoNotificationItemModel)?.parentResourceId ?: (model as? UpdateNotificationItemModel)?.parentResourceId
        val key = (model as? TodoNotificationItemModel)?.resourceKey ?: (model as? UpdateNotificationItemModel)?.resourceKey
        when (model.resourceType) {
            // The chat screen needs a non-null name, so a missing one becomes empty text.
            NotificationResourceType.ISSUE -> view.goToIssueChat(IssueChatBundle(projectId, name.orEmpty(), resourceId))
            // For example, an update about a document opens the preview with its project id,
            // resource id and resource key, and the key may be null.
            NotificationResourceType.DOCUMENT -> view.goToDocumentPreview(DocumentPreviewBundle(projectId, resourceId, key))
            NotificationResourceType.CHECKLIST_NODE -> view.goToChecklistItemDetails(
                ChecklistItemDetailsBundle(projectId, parentId, resourceId, name)
            )
            // A change request opens only when its parent id is known; otherwise the tap does
            // nothing and no error is shown.
            NotificationResourceType.CHANGE_REQUEST -> if (parentId != null) {
                view.goToChangeRequestDetails(ChangeRequestDetailsBundle(parentId, resourceId, projectId))
            }
            else -> view.alerts?.showCannotDisplayDetailsError()
        }
    }

    /**
     * Marks the row's resource as read and takes the row out of the list.
     */
    fun onDismiss(model: NotificationModel) {
        // A row without a resource id cannot be marked as read, so the dismiss is dropped.
        val resourceId = model.resourceId ?: return
        // The request runs on the io scheduler and the result comes back on the main thread. The
        // row to remove is found by model equality when the request completes, not by its position
        // at tap time, so rows that moved meanwhile still match.
        notificationsService.markAsRead(model.resourceType, resourceId)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .subscribe({ ifViewAttached { view -> view.removeItem(view.adapter.currentItems.indexOfFirst { (it as? NotificationItem<*>)?.notificationModel == model }) } }, { handleError(it) })
            .addDisposableTo(disposables)
    }
}
