/*
 * Fetches paged to-do and update notifications through NotificationApi and converts the remote
 * envelopes into domain envelopes; it also marks a notification read by deleting it on the server.
 * Each fetch passes page and pageSize straight through as page and limit, then maps the Single's
 * result with a stateless mapper object. The conversion runs only on success, and any error passes
 * through unchanged. The repository holds no state between calls.
 */
package no.sylador.unreaditems.repository

import io.reactivex.Completable
import io.reactivex.functions.Function
import io.reactivex.Single
import no.sylador.api.notification.NotificationApi
import no.sylador.domain.data.remote.endpoint.model.envelope.Envelope as RemoteEnvelope
import no.sylador.domain.data.remote.endpoint.unread_items.model.RemoteTodoNotification
import no.sylador.domain.data.remote.endpoint.unread_items.model.RemoteUnreadItemsMeta
import no.sylador.domain.data.remote.endpoint.unread_items.model.RemoteUpdateNotification
import no.sylador.domain.repository.model.envelope.Envelope
import no.sylador.domain.repository.unread_items.models.NotificationResourceType
import no.sylador.domain.repository.unread_items.models.TodoNotification
import no.sylador.domain.repository.unread_items.models.UpdateNotification
import no.sylador.domain.repository.unread_items.models.UserNotificationsMeta
import no.sylador.domain.repository.unread_items.models.toRemoteNotificationResourceType
import no.sylador.domain.repository.unread_items.models.toTodoNotification
import no.sylador.domain.repository.unread_items.models.toUpdateNotification
import no.sylador.domain.repository.unread_items.models.toUserNotificationsMeta

class UnreadItemsRepositoryImpl(
    private val unreadItemsRemoteDataSource: NotificationApi
) : UnreadItemsApi {


    /**
     * pageSize is sent as the API's limit parameter; nothing here checks bounds, so zero or
     * negative values reach the API as given.
     */
    override fun getTodoNotifications(
        page: Int,
        pageSize: Int
    ): Single<Envelope<List<TodoNotification>, UserNotificationsMeta>> {
        return unreadItemsRemoteDataSource.getTodoNotifications(
            page = page,
            limit = pageSize
        ).map(TodoNotificationListMapper)
    }

    override fun getUpdateNotifications(
        page: Int,
        pageSize: Int
    ): Single<Envelope<List<UpdateNotification>, UserNotificationsMeta>> {
        return unreadItemsRemoteDataSource.getUpdateNotifications(
            page = page,
            limit = pageSize
        ).map(UpdateNotificationListMapper)
    }

    /**
     * A null type or null resourceId fails at once without a request.
     */
    override fun markNotificationRead(
        type: NotificationResourceType?,
        resourceId: String?
    ): Completable {
        // The domain type is converted to its remote form; a null type, or a conversion whose
        // value is null, leaves remoteType null.
        val remoteType = type?.toRemoteNotificationResourceType()?.value
        if (remoteType == null || resourceId == null) {
            // The failure is returned as a Completable error rather than thrown, so it reaches the
            // subscriber through onError, the same way a request failure would.
            return Completable.error(IllegalArgumentException("Notification type and resource id are required"))
        }
        // Marking read is done by deleting the notification for that resource type and id.
        return unreadItemsRemoteDataSource.deleteNotification(
            resourceType = remoteType,
            resourceId = resourceId
        )
    }

    /**
     * Null data or meta in the remote envelope stay null in the domain envelope rather than
     * becoming an empty list, and the elements are converted one by one in their original order.
     */
    private object TodoNotificationListMapper :
        Function<RemoteEnvelope<List<RemoteTodoNotification>, RemoteUnreadItemsMeta>, Envelope<List<TodoNotification>, UserNotificationsMeta>> {
        override fun apply(envelope: RemoteEnvelope<List<RemoteTodoNotification>, RemoteUnreadItemsMeta>) =
            Envelope(
                data = envelope.data?.map { it.toTodoNotification() },
                meta = envelope.meta?.toUserNotificationsMeta()
            )
    }

    /**
     * Mirrors the to-do mapper for update notifications and uses the same meta conversion.
     */
    private object UpdateNotificationListMapper :
        Function<RemoteEnvelope<List<RemoteUpdateNotification>, RemoteUnreadItemsMeta>, Envelope<List<UpdateNotification>, UserNotificationsMeta>> {
        override fun apply(envelope: RemoteEnvelope<List<RemoteUpdateNotification>, RemoteUnreadItemsMeta>) =
            Envelope(
                data = envelope.data?.map { it.toUpdateNotification() },
                meta = envelope.meta?.toUserNotificationsMeta()
            )
    }

}
