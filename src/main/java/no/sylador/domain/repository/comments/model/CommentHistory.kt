/*
 * Records one edit of a comment: the text after the edit, the text before it, and when the edit
 * happened. Any of the three may be null.
 */
package no.sylador.domain.repository.comments.model

import no.sylador.domain.repository.model.BaseModel
import org.joda.time.DateTime

/**
 * Class wth information about all comment modifications
 */
class CommentHistory(val newComment: String?,
                     val oldComment: String?,
                     val updatedAt: DateTime?): BaseModel() {
    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other is CommentHistory -> newComment == other.newComment &&
                oldComment == other.oldComment &&
                updatedAt == other.updatedAt
        else -> false
    }

    /**
     * A null field counts as 0, so an entry with all three fields null hashes to 0, and it equals
     * only another all-null entry.
     */
    override fun hashCode(): Int {
        var result = newComment?.hashCode() ?: 0
        result = 31 * result + (oldComment?.hashCode() ?: 0)
        result = 31 * result + (updatedAt?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CommentHistory(newComment=$newComment, oldComment=$oldComment, updatedAt=$updatedAt)"
    }
}
