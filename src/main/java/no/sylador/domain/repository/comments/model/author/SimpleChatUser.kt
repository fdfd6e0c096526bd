/*
 * Chat-user model with the same five nullable values as the remote form, named id instead of
 * userId and without JSON annotations.
 */
package no.sylador.domain.repository.comments.model.author

import no.sylador.domain.repository.model.BaseModel

data class SimpleChatUser(
        val id: String?,
        val firstName: String?,
        val lastName: String?,
        val username: String?,
        val archived: Boolean?
) : BaseModel() {
        override fun toString(): String {
                return "SimpleChatUser(id=$id, firstName=$firstName, lastName=$lastName, username=$username, archived=$archived)"
        }
}
