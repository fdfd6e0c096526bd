/*
 * Gson model of the response to a RemoteFileSasRequest: a file id and key plus the URL to upload
 * to. Each is null when its key is absent.
 */
package no.sylador.domain.data.remote.endpoint.files.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

data class RemoteFileSas(
    @Expose @SerializedName("fileId") val fileId: String? = null,
    @Expose @SerializedName("fileKey") val fileKey: String? = null,
    @Expose @SerializedName("uploadUrl") val uploadUrl: String? = null,
) : BaseRemoteModel()
