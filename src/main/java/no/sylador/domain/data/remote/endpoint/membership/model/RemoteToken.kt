/*
 * Response model that Gson fills with a token string, a nested RemoteUser and two 2FA flags.
 */
package no.sylador.domain.data.remote.endpoint.membership.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

/**
 * Every parameter has a default, so Kotlin adds a no-arg constructor, and keys absent from the
 * JSON stay null or false.
 */
data class RemoteToken(
        @Expose @SerializedName("token") var token: String? = null,
        @Expose @SerializedName("user") var user: RemoteUser? = null,
        @Expose @SerializedName("is2FARequired") var is2FARequired: Boolean = false,
        @Expose @SerializedName("is2FAEnabled") var is2FAEnabled: Boolean = false
) : BaseRemoteModel()
