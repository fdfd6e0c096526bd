/*
 * Gson model for a parent node in a document tree, holding its id, title and a hasParent flag. All
 * three are mutable and null by default. equals and hashCode compare all three fields, so nodes
 * from separate responses match when every field matches.
 */
package no.sylador.domain.data.remote.endpoint.documents.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

class RemoteParentDocumentNode(
    @SerializedName("id") @Expose var id: String? = null,
    @SerializedName("title") @Expose var title: String? = null,
    @SerializedName("hasParent") @Expose var hasParent: Boolean? = null
) : BaseRemoteModel() {

    /**
     * Prints the title under the label name, so log output never shows the word title for this
     * field.
     */
    override fun toString(): String {
        return "RemoteParentDocumentNode(id=$id, name=$title, hasParent=$hasParent)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RemoteParentDocumentNode) return false

        if (id != other.id) return false
        if (title != other.title) return false
        if (hasParent != other.hasParent) return false

        return true
    }

    /**
     * Folds id, title and hasParent in that order as 31 * result + hash, with null as 0.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (hasParent?.hashCode() ?: 0)
        return result
    }

}
