/*
 * API form of one comment edit. Gson fills the fields from the keys newComment, oldComment and
 * updatedAt, and a field stays null when its key is absent. toCommentHistory copies the three
 * values across unchanged.
 */
package no.sylador.domain.repository.comments.model

import com.google.gson.annotations.SerializedName
import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel
import org.joda.time.DateTime

/**
 * Class wth information about all comment modifications
 */
class RemoteCommentHistory : BaseRemoteModel() {
    @SerializedName("newComment") var newComment: String? = null
    @SerializedName("oldComment") var oldComment: String? = null
    @SerializedName("updatedAt") var updatedAt: DateTime? = null

    /**
     * Two entries are equal only when all three values match, nulls included. RemoteComment relies
     * on this when it compares history lists element by element.
     */
    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other is RemoteCommentHistory -> newComment == other.newComment
                && oldComment == other.oldComment
                && updatedAt == other.updatedAt
        else -> false
    }

    override fun hashCode(): Int {
        var result = newComment?.hashCode() ?: 0
        result = 31 * result + (oldComment?.hashCode() ?: 0)
        result = 31 * result + (updatedAt?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RemoteCommentHistory(newComment=$newComment, oldComment=$oldComment, updatedAt=$updatedAt)"
    }
}
