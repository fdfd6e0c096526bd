/*
 * Converts to-do notifications, update notifications, their resource type and the list meta from
 * remote models into domain ones. Both notification mappers copy fields as they are and route
 * resourceType through toNotificationResourceType. That function never returns null, so the domain
 * models always hold a type. The reverse type mapping turns a domain type back into its remote
 * form.
 */
package no.sylador.domain.repository.unread_items.models

import no.sylador.domain.data.remote.endpoint.unread_items.model.RemoteNotificationResourceType
import no.sylador.domain.data.remote.endpoint.unread_items.model.RemoteTodoNotification
import no.sylador.domain.data.remote.endpoint.unread_items.model.RemoteUnreadItemsMeta
import no.sylador.domain.data.remote.endpoint.unread_items.model.RemoteUpdateNotification
import no.sylador.domain.repository.model.envelope.meta.toPagination
import no.sylador.domain.repository.model.toLocalSimpleUser

/**
 * Null and unlisted remote types become UNKNOWN.
 */
fun RemoteNotificationResourceType?.toNotificationResourceType(): NotificationResourceType =
    when (this) {
        RemoteNotificationResourceType.ISSUE -> NotificationResourceType.ISSUE
        RemoteNotificationResourceType.DOCUMENT -> NotificationResourceType.DOCUMENT
        RemoteNotificationResourceType.TASK -> NotificationResourceType.TASK
        RemoteNotificationResourceType.CHANGE_REQUEST -> NotificationResourceType.CHANGE_REQUEST
        RemoteNotificationResourceType.CHECKLIST_NODE -> NotificationResourceType.CHECKLIST_NODE
        RemoteNotificationResourceType.SUBMITTAL -> NotificationResourceType.SUBMITTAL
        RemoteNotificationResourceType.RFI -> NotificationResourceType.RFI
        else -> NotificationResourceType.UNKNOWN
    }

/**
 * Reverse of toNotificationResourceType. It lists every domain value without an else, so UNKNOWN
 * is sent as the remote UNKNOWN, and each listed type survives a round trip.
 */
fun NotificationResourceType.toRemoteNotificationResourceType(): RemoteNotificationResourceType =
    when (this) {
        NotificationResourceType.ISSUE -> RemoteNotificationResourceType.ISSUE
        NotificationResourceType.DOCUMENT -> RemoteNotificationResourceType.DOCUMENT
        NotificationResourceType.TASK -> RemoteNotificationResourceType.TASK
        NotificationResourceType.CHANGE_REQUEST -> RemoteNotificationResourceType.CHANGE_REQUEST
        NotificationResourceType.CHECKLIST_NODE -> RemoteNotificationResourceType.CHECKLIST_NODE
        NotificationResourceType.SUBMITTAL -> RemoteNotificationResourceType.SUBMITTAL
        NotificationResourceType.RFI -> RemoteNotificationResourceType.RFI
        NotificationResourceType.UNKNOWN -> RemoteNotificationResourceType.UNKNOWN
    }

/**
 * responsibleUser is converted only when present. isOverdue stays nullable, so a missing flag is
 * null, not false.
 */
fun RemoteTodoNotification.toTodoNotification(): TodoNotification =
    TodoNotification(
        resourceId = resourceId,
        resourceKey = resourceKey,
        resourceType = resourceType.toNotificationResourceType(),
        parentResourceId = parentResourceId,
        resourceName = resourceName,
        projectName = projectName,
        projectId = projectId,
        uniqueId = uniqueId,
        isOverdue = isOverdue,
        responsibleUser = responsibleUser?.toLocalSimpleUser()
    )

/**
 * updateType is copied as a raw string, unlike resourceType, so update kinds the app does not know
 * pass through unchanged.
 */
fun RemoteUpdateNotification.toUpdateNotification(): UpdateNotification =
    UpdateNotification(
        id = id,
        updateType = updateType,
        resourceId = resourceId,
        resourceKey = resourceKey,
        resourceType = resourceType.toNotificationResourceType(),
        parentResourceId = parentResourceId,
        resourceName = resourceName,
        projectName = projectName,
        projectId = projectId,
        uniqueId = uniqueId,
        updatedAt = updatedAt
    )

fun RemoteUnreadItemsMeta.toUserNotificationsMeta(): UserNotificationsMeta =
    UserNotificationsMeta(
        pagination = pagination?.toPagination(),
        todosCount = todosCount ?: 0,
        updatesCount = updatesCount ?: 0
    )
