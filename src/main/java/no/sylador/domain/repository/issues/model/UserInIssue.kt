/*
 * Pairs a user with an id and an unread count, where every field may be null.
 */
package no.sylador.domain.repository.issues.model

import no.sylador.domain.repository.model.BaseModel
import no.sylador.domain.repository.model.SimpleUser

data class UserInIssue(
    val id: String?,
    val unreadCount: Int?,
    val user: SimpleUser?
) : BaseModel()
