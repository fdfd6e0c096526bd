/*
 * Holds one comment in the local model: its text, creation time, edit history, author and the
 * current user's update and remove flags. Equality compares all six fields by value, and hashCode
 * folds the same six fields with the multiplier 31, so equal comments always hash alike; a null
 * field adds 0.
 */
package no.sylador.domain.repository.comments.model

import no.sylador.domain.repository.comments.model.author.SimpleChatUser
import no.sylador.domain.repository.model.BaseModel
import org.joda.time.DateTime

/**
 * Main class with content
 */
class Comment(val id: String?,
              val comment: String?,
              val createdAt: DateTime?,
              val commentHistory: List<CommentHistory>?,
              val author: SimpleChatUser?,
              val editingPermissionsBundle: CommentEditingPermissionsBundle) : BaseModel() {
    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        // The history lists compare element by element, so this relies on CommentHistory.equals
        // for each entry.
        other is Comment -> id == other.id &&
                comment == other.comment &&
                createdAt == other.createdAt &&
                commentHistory == other.commentHistory &&
                author == other.author &&
                editingPermissionsBundle == other.editingPermissionsBundle
        else -> false
    }

    /**
     * The permissions bundle is never null, so it always takes part. For example, with every
     * nullable field null and both flags false, each step yields 0 and the hash is 0.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (comment?.hashCode() ?: 0)
        result = 31 * result + (createdAt?.hashCode() ?: 0)
        result = 31 * result + (commentHistory?.hashCode() ?: 0)
        result = 31 * result + (author?.hashCode() ?: 0)
        result = 31 * result + editingPermissionsBundle.hashCode()
        return result
    }

    override fun toString(): String {
        return "Comment(id=$id, comment=$comment, createdAt=$createdAt, commentHistory=$commentHistory, author=$author, editingPermissionsBundle=$editingPermissionsBundle)"
    }
}
