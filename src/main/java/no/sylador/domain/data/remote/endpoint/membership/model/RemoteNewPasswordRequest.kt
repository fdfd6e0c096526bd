/*
 * Request body with password, resetToken and invitationKey, all nullable. Nothing in this class
 * requires any of the three to be set.
 */
package no.sylador.domain.data.remote.endpoint.membership.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

data class RemoteNewPasswordRequest(
    @Expose @SerializedName("password") private val password: String?,
    @Expose @SerializedName("resetToken") private val resetToken: String?,
    @Expose @SerializedName("invitationKey") private val invitationKey: String?
) : BaseRemoteModel()
