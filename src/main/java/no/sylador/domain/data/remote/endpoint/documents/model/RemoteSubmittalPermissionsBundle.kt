/*
 * Holds the submittal actions the server allows, read from JSON by Gson.
 */
package no.sylador.domain.data.remote.endpoint.documents.model

import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

/**
 * Every flag is nullable and defaults to null, so a key missing from the payload stays null rather
 * than false, and callers must treat null explicitly.
 */
data class RemoteSubmittalPermissionsBundle(
    @SerializedName("canAccept") val canAccept: Boolean? = null,
    @SerializedName("canReject") val canReject: Boolean? = null,
    @SerializedName("canChangeApprover") val canChangeApprover: Boolean? = null,
    @SerializedName("canChangeDueDate") val canChangeDueDate: Boolean? = null,
    @SerializedName("canChangeTitle") val canChangeTitle: Boolean? = null,
    @SerializedName("canArchive") val canArchive: Boolean? = null,
    @SerializedName("canView") val canView: Boolean? = null
) : BaseRemoteModel()
