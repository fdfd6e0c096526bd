package no.sylador.presentation.unread_items.model.update_notification

import no.sylador.domain.repository.unread_items.models.NotificationResourceType
import no.sylador.domain.repository.unread_items.models.UpdateNotification
import no.sylador.presentation.unread_items.model.NotificationModel

/**
 * One row of the updates list: what changed on which issue or document, and when.
 */
data class UpdateNotificationItemModel(
    val id: String?,
    val updateType: String?,
    override val resourceType: NotificationResourceType,
    override val resourceId: String?,
    val resourceName: String?,
    val projectName: String?,
    val uniqueId: String?,
    val updatedAt: String?,
    val resourceKey: String? = null,
    val parentResourceId: String? = null,
    override val projectId: String? = null
) : NotificationModel(resourceId, resourceKey, resourceType, projectId)

/**
 * Copies the notification field by field; the update time is shown as ISO text.
 */
fun UpdateNotification.toItemModel(): UpdateNotificationItemModel = UpdateNotificationItemModel(
    id = id,
    updateType = updateType,
    resourceType = resourceType,
    resourceId = resourceId,
    resourceName = resourceName,
    projectName = projectName,
    uniqueId = uniqueId,
    updatedAt = updatedAt?.toString(),
    resourceKey = resourceKey,
    parentResourceId = parentResourceId,
    projectId = projectId
)
