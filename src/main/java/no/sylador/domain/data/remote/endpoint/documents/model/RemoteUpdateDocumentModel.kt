/*
 * Carries the document fields sent in an update request. Fields are mutable and nullable, so
 * callers can fill only what changes; Gson omits nulls unless configured to serialize them.
 */
package no.sylador.domain.data.remote.endpoint.documents.model

import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

data class RemoteUpdateDocumentModel(
    @SerializedName("title") var title: String? = null,
    @SerializedName("comment") var comment: String? = null,
    @SerializedName("folderId") var folderId: String? = null,
    @SerializedName("type") var type: String? = null
) : BaseRemoteModel()
