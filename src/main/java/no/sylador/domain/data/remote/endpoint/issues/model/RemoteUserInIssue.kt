/*
 * Maps a JSON object with an id, an unread count and a nested RemoteSimpleUser through Gson into
 * nullable fields.
 */
package no.sylador.domain.data.remote.endpoint.issues.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel
import no.sylador.domain.data.remote.endpoint.model.RemoteSimpleUser

/**
 * The properties are var, so an instance can be changed after parsing.
 */
data class RemoteUserInIssue(
    @Expose @SerializedName("id")
    var id: String? = null,

    @Expose @SerializedName("unreadCount")
    var unreadCount: Int? = null,

    @Expose @SerializedName("user")
    var user: RemoteSimpleUser? = null
) : BaseRemoteModel()
