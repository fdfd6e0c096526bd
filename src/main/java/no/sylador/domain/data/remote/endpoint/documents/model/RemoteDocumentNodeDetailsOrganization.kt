/*
 * Gson-mapped model for an organization inside document node details, binding the JSON keys id and
 * name to two nullable strings.
 */
package no.sylador.domain.data.remote.endpoint.documents.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

data class RemoteDocumentNodeDetailsOrganization(
    @Expose
    @SerializedName("id")
    val id: String?,
    @Expose
    @SerializedName("name")
    val name: String?
) : BaseRemoteModel()
