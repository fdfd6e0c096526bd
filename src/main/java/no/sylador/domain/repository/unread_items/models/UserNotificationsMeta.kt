/*
 * Carries the list pagination plus the to-do and update totals, which the mapper defaults to 0.
 */
package no.sylador.domain.repository.unread_items.models

import no.sylador.domain.repository.model.envelope.meta.BaseMeta
import no.sylador.domain.repository.model.envelope.meta.Pagination

data class UserNotificationsMeta(
    val pagination: Pagination?,
    val todosCount: Int,
    val updatesCount: Int
) : BaseMeta()
