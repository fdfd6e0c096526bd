package no.sylador.presentation.unread_items.model.todo

import no.sylador.domain.repository.unread_items.models.TodoNotification

/**
 * Copies every field by name; nothing is converted, and nulls pass through unchanged.
 */
fun TodoNotification.toItemModel(): TodoNotificationItemModel = TodoNotificationItemModel(
        resourceId = this.resourceId,
        resourceKey = this.resourceKey,
        resourceType = this.resourceType,
        parentResourceId = this.parentResourceId,
        resourceName = this.resourceName,
        projectName = this.projectName,
        projectId = this.projectId,
        uniqueId = this.uniqueId,
        isOverdue = this.isOverdue,
        responsibleUser = this.responsibleUser
)
