/*
 * Request body carrying username, password and culture. Each is a required non-null String that
 * Gson writes under a key matching its property name.
 */
package no.sylador.domain.data.remote.endpoint.membership.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

data class RemoteCreateUserRequest(
    @Expose @SerializedName("username") private val username: String,
    @Expose @SerializedName("password") private val password: String,
    @Expose @SerializedName("culture") private val culture: String) : BaseRemoteModel()
