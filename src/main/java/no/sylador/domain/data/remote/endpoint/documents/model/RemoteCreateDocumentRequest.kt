/*
 * Serializes a document-creation body from a title, a file id, a folder id, a template id and a
 * notify flag. Every parameter is required but nullable, and Gson omits null ones unless it is set
 * to serialize nulls.
 */
package no.sylador.domain.data.remote.endpoint.documents.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

data class RemoteCreateDocumentRequest(
    @Expose
    @SerializedName("title")
    private val title: String?,

    @Expose
    @SerializedName("fileId")
    private val fileId: String?,

    @Expose
    @SerializedName("folderId")
    private val folderId: String?,

    @Expose
    @SerializedName("shouldNotify")
    private val shouldNotify: Boolean?,

    @Expose
    @SerializedName("templateId")
    private val templateId: String?
) : BaseRemoteModel()
