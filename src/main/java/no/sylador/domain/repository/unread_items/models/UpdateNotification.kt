/*
 * Holds one update notification: which resource changed, its parent and project, and when it
 * changed.
 */
package no.sylador.domain.repository.unread_items.models

import no.sylador.domain.repository.model.BaseModel
import org.joda.time.DateTime

/**
 * Every field except resourceType may be null, so a caller must check them before use.
 */
data class UpdateNotification(
    val id: String?,
    val updateType: String?,
    val resourceId: String?,
    val resourceKey: String?,
    val resourceType: NotificationResourceType,
    val parentResourceId: String?,
    val resourceName: String?,
    val projectName: String?,
    val projectId: String?,
    val uniqueId: String?,
    val updatedAt: DateTime?
) : BaseModel()
