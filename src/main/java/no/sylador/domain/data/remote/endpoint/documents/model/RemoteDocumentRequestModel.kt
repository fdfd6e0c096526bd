/*
 * Wraps a single document id as a Gson body model, with equality, hashing and text output that
 * depend only on that id.
 */
package no.sylador.domain.data.remote.endpoint.documents.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

class RemoteDocumentRequestModel(
    @Expose @SerializedName("documentId") var documentId: String?
) : BaseRemoteModel() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RemoteDocumentRequestModel) return false

        if (documentId != other.documentId) return false

        return true
    }

    /**
     * documentId is a var, so changing it after the object has been put in a hash-based collection
     * breaks later lookups.
     */
    override fun hashCode(): Int {
        return documentId?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "RemoteDocumentRequestModel(documentId=$documentId)"
    }
}
