package no.sylador.presentation.unread_items.model

import no.sylador.domain.repository.unread_items.models.NotificationResourceType

/**
 * resourceKey is only a constructor parameter here and is not stored; subclasses keep it
 * themselves.
 */
open class NotificationModel(
        open val resourceId: String?,
        resourceKey: String?,
        open val resourceType: NotificationResourceType,
        open val projectId: String?
)
