/*
 * Request body that carries one upload status under the JSON key "status".
 */
package no.sylador.domain.data.remote.endpoint.files.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

/**
 * status is non-null in Kotlin and defaults to RemoteUploadStatus.UNKNOWN when not given.
 */
data class RemoteFileUploadStatusRequest(
    @Expose @SerializedName("status") val status: RemoteUploadStatus = RemoteUploadStatus.UNKNOWN,
) : BaseRemoteModel()
