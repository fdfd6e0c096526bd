/*
 * Holds the fields a to-do row displays. resourceId, resourceType and projectId override the
 * NotificationModel properties. As a data class its equals covers every field, unlike the item,
 * which compares only resourceId.
 */
package no.sylador.presentation.unread_items.model.todo

import no.sylador.domain.repository.model.SimpleUser
import no.sylador.domain.repository.unread_items.models.NotificationResourceType
import no.sylador.presentation.unread_items.model.NotificationModel

data class TodoNotificationItemModel(
        override val resourceId: String?,
        val resourceKey: String?,
        override val resourceType: NotificationResourceType,
        override val projectId: String?,
        val parentResourceId: String?,
        val resourceName: String?,
        val projectName: String?,
        val uniqueId: String?,
        val isOverdue: Boolean?,
        val responsibleUser: SimpleUser?
) : NotificationModel(resourceId, resourceKey, resourceType, projectId)
