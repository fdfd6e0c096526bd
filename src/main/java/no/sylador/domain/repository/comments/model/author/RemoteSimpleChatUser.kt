/*
 * Holds a chat user as read from remote JSON, mapping the key id onto userId and the other keys
 * onto properties of the same name.
 */
package no.sylador.domain.repository.comments.model.author

import com.google.gson.annotations.SerializedName
import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

/**
 * Every parameter defaults to null, so Kotlin also emits a no-argument constructor, and a JSON key
 * that is absent leaves its property null.
 */
data class RemoteSimpleChatUser(
        @SerializedName("id")
        val userId: String? = null,
        @SerializedName("firstName")
        val firstName: String? = null,
        @SerializedName("lastName")
        val lastName: String? = null,
        @SerializedName("username")
        val username: String? = null,
        @SerializedName("archived")
        val archived: Boolean? = null

) : BaseRemoteModel() {
        override fun toString(): String {
                return "RemoteSimpleChatUser(userId=$userId, firstName=$firstName, lastName=$lastName, username=$username, archieved=$archived)"
        }
}
