/*
 * Request body sending a single user id under the JSON key userId. Expose keeps it when Gson
 * filters unexposed fields.
 */
package no.sylador.domain.data.remote.endpoint.documents.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

data class RemoteUserIdRequestBody(
    @Expose
    @SerializedName("userId")
    val userId: String?
) : BaseRemoteModel()
