/*
 * Request body naming a form instance. Expose keeps name when Gson is set to include exposed
 * fields only.
 */
package no.sylador.domain.data.remote.endpoint.documents.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

data class RemoteUpdateFormInstanceModel(
    @Expose
    @SerializedName("name")
    val name: String?,
) : BaseRemoteModel()
