package no.sylador.domain.service.notifications

import io.reactivex.Completable
import io.reactivex.Single
import no.sylador.data.users.UserRepository
import no.sylador.domain.repository.model.envelope.Envelope
import no.sylador.domain.repository.unread_items.models.NotificationResourceType
import no.sylador.domain.repository.unread_items.models.TodoNotification
import no.sylador.domain.repository.unread_items.models.UpdateNotification
import no.sylador.domain.repository.unread_items.models.UserNotificationsMeta
import no.sylador.domain.service.projects_service.ProjectsService
import no.sylador.unreaditems.repository.UnreadItemsApi

class UnreadNotificationsServiceImpl(
    private val unreadItemsRepository: UnreadItemsApi,
    private val usersRepository: UserRepository,
    private val projectsService: ProjectsService
) : NotificationsService {

        /**
         * The page and pageSize values pass through unchanged; the API alone decides paging rules
         * and where numbering starts.
         */
        override fun getTodoNotifications(
            page: Int,
            pageSize: Int
    ): Single<Envelope<List<TodoNotification>, UserNotificationsMeta>>{
        return unreadItemsRepository.getTodoNotifications(page,pageSize)
    }
    override fun getUpdateNotifications(
        page: Int, pageSize: Int
    ): Single<Envelope<List<UpdateNotification>, UserNotificationsMeta>> {
        return unreadItemsRepository.getUpdateNotifications(page,pageSize)
    }

    /**
     * A null resourceId is forwarded as-is; what marking a null id does is up to the unread-items
     * API.
     */
    override fun markAsRead(resourceType: NotificationResourceType,resourceId:String?): Completable {
        return unreadItemsRepository.markNotificationRead(
            resourceType,
            resourceId
        )
    }

    /**
     * Unlike the other methods, this returns a plain String at once rather than an Rx type.
     */
    override fun getUserId(): String {
        return usersRepository.getUserId()
    }
}
