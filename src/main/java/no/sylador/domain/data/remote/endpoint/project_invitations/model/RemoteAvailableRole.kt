/*
 * Gson model of a role available for project invitations.
 */
package no.sylador.domain.data.remote.endpoint.project_invitations.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

/**
 * Property key reads the JSON field role; each value is read-only and null when its field is
 * missing.
 */
class RemoteAvailableRole (
    @SerializedName("role") @Expose val key: String? = null,
    @SerializedName("translatedName") @Expose val translatedName: String? = null,
    @SerializedName("translatedDescription") @Expose val translatedDescription: String? = null,
) : BaseRemoteModel()
