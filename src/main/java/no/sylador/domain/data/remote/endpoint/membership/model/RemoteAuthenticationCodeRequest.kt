/*
 * Request body with a single String held in `username`, which Gson writes under the JSON key
 * "authenticationCode" rather than "username".
 */
package no.sylador.domain.data.remote.endpoint.membership.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

data class RemoteAuthenticationCodeRequest(
    @Expose @SerializedName("authenticationCode") private val username: String) : BaseRemoteModel()
