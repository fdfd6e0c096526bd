/*
 * Gson model for removal rights on a file image. canRemove is false when its key is absent, but it
 * is null if the JSON gives null.
 */
package no.sylador.domain.data.remote.endpoint.files.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

data class RemoteFileImagePermissionsBundle(
    @Expose @SerializedName("canRemove") val canRemove: Boolean? = false,
) : BaseRemoteModel()
