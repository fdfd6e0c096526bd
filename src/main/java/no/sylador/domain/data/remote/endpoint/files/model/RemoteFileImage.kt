/*
 * Gson model for an uploaded file or image: its URL, processing status, extension, key, author and
 * permissions.
 */
package no.sylador.domain.data.remote.endpoint.files.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel
import no.sylador.domain.data.remote.endpoint.model.RemoteSimpleUser

/**
 * status and extension become UNKNOWN only when their key is absent, because then the generated
 * no-arg constructor applies the defaults. An explicit JSON null or an unmapped string leaves them
 * null.
 */
data class RemoteFileImage(
    @Expose @SerializedName("url") val url: String? = null,
    @Expose @SerializedName("status") val status: no.sylador.domain.data.remote.endpoint.files.model.RemoteFileStatus? = no.sylador.domain.data.remote.endpoint.files.model.RemoteFileStatus.UNKNOWN,
    @Expose @SerializedName("extension") val extension: no.sylador.domain.data.remote.endpoint.files.model.RemoteFileExtension? = no.sylador.domain.data.remote.endpoint.files.model.RemoteFileExtension.UNKNOWN,
    @Expose @SerializedName("key") val key: String? = null,
    @Expose @SerializedName("author") val author: RemoteSimpleUser? = null,
    @Expose @SerializedName("permissionsBundle") val permissionsBundle: no.sylador.domain.data.remote.endpoint.files.model.RemoteFileImagePermissionsBundle? = null
) : BaseRemoteModel()
