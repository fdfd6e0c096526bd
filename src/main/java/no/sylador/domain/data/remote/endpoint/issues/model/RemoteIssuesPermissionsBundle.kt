/*
 * Maps a two-flag JSON permissions object through Gson.
 */
package no.sylador.domain.data.remote.endpoint.issues.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

/**
 * Both flags default to false but stay nullable, so an explicit JSON null still reaches callers as
 * null.
 */
data class RemoteIssuesPermissionsBundle(
    @Expose @SerializedName("canAddIssue")
    val canAddIssue: Boolean? = false,

    @Expose @SerializedName("canNotifyMembers")
    val canNotifyMembers: Boolean? = false
) : BaseRemoteModel()
