/*
 * Gson model for a new document revision, holding a comment, a file id and a notify flag. All
 * three are nullable, but none has a default, so each must be passed to the constructor. equals,
 * hashCode and toString each walk the same three fields in the same order.
 */
package no.sylador.domain.data.remote.endpoint.documents.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

class RemoteNewDocumentRevision(
    @SerializedName("comment") @Expose val comment: String?,
    @SerializedName("fileId") @Expose val fileId: String?,
    @SerializedName("shouldNotify") @Expose val shouldNotify: Boolean?,
) : BaseRemoteModel() {


    override fun toString(): String {
        return "RemoteNewDocumentRevision(comment=$comment, fileId=$fileId, shouldNotify=$shouldNotify)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RemoteNewDocumentRevision) return false

        if (comment != other.comment) return false
        if (fileId != other.fileId) return false
        if (shouldNotify != other.shouldNotify) return false

        return true
    }

    /**
     * Starts from the comment's hash, then folds in fileId and then shouldNotify as 31 * result +
     * hash, with null counting as 0. When all three are null the result is 0.
     */
    override fun hashCode(): Int {
        var result = comment?.hashCode() ?: 0
        result = 31 * result + (fileId?.hashCode() ?: 0)
        result = 31 * result + (shouldNotify?.hashCode() ?: 0)
        return result
    }


}
