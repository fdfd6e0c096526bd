/*
 * Gson-mapped organization entry nested in folder meta, binding JSON id and name to nullable
 * strings; it matches RemoteDocumentNodeDetailsOrganization field for field but extends
 * RemoteBaseMeta.
 */
package no.sylador.domain.data.remote.endpoint.documents.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemoteBaseMeta

data class RemoteDocumentNodeFolderOrganizationMeta(
    @Expose
    @SerializedName("id")
    val id: String?,
    @Expose
    @SerializedName("name")
    val name: String?
) : RemoteBaseMeta()
