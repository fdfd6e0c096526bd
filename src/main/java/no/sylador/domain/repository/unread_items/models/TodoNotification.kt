/*
 * One to-do entry pointing at a resource. Only resourceType is non-null, because the mapper sets
 * it to UNKNOWN when the server's type is missing or unlisted.
 */
package no.sylador.domain.repository.unread_items.models

import no.sylador.domain.repository.model.BaseModel
import no.sylador.domain.repository.model.SimpleUser

data class TodoNotification(
    val resourceId: String?,
    val resourceKey: String?,
    val resourceType: NotificationResourceType,
    val parentResourceId: String?,
    val resourceName: String?,
    val projectName: String?,
    val projectId: String?,
    val uniqueId: String?,
    val isOverdue: Boolean?,
    val responsibleUser: SimpleUser?
) : BaseModel()
