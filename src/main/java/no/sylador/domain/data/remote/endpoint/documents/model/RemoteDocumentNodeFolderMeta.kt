/*
 * Gson-mapped meta for a document folder node, holding its id, title, RemoteDocumentNodeType, a
 * parent link and a nested organization meta, under RemoteBaseMeta.
 */
package no.sylador.domain.data.remote.endpoint.documents.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemoteBaseMeta

/**
 * No property has a default, so any key missing from the JSON comes through as null, as does a
 * type string that matches no enum constant.
 */
data class RemoteDocumentNodeFolderMeta(
    @Expose
    @SerializedName("id")
    val id: String?,
    @Expose
    @SerializedName("title")
    val title: String?,
    @Expose
    @SerializedName("type")
    val type: no.sylador.domain.data.remote.endpoint.documents.model.RemoteDocumentNodeType?,
    @Expose
    @SerializedName("parentId")
    val parentId: String?,
    @Expose
    @SerializedName("hasParent")
    val hasParent: Boolean?,
    @Expose
    @SerializedName("organization")
    val organization: RemoteDocumentNodeFolderOrganizationMeta?,
) : RemoteBaseMeta()
