/*
 * Request body holding one nullable username, which Gson writes under the JSON key "username".
 */
package no.sylador.domain.data.remote.endpoint.membership.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

data class RemoteResetPasswordRequest(
    @Expose @SerializedName("username") private val username: String?) : BaseRemoteModel()
