/*
 * Serializes a title, a parent id and a document node type as a folder-creation body. All three
 * default to null, and Gson's default settings drop null fields from the output.
 */
package no.sylador.domain.data.remote.endpoint.documents.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

data class RemoteCreateNewFolderRequest(
    @Expose
    @SerializedName("title")
    private val title: String? = null,

    @Expose
    @SerializedName("parentId")
    private val parentId: String? = null,

    @Expose
    @SerializedName("type")
    private val type: RemoteDocumentNodeType? = null
) : BaseRemoteModel()
