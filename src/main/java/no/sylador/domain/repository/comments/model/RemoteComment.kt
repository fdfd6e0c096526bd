/*
 * Gson-mapped shape of a comment as received from the API, before toComment turns it into a
 * Comment. Every field starts as null and is filled by matching JSON key. A key missing from the
 * payload therefore leaves its field null.
 */
package no.sylador.domain.repository.comments.model

import com.google.gson.annotations.SerializedName
import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel
import no.sylador.domain.repository.comments.model.author.RemoteSimpleChatUser
import org.joda.time.DateTime

/**
 * Main class with content
 */
class RemoteComment : BaseRemoteModel() {
    @SerializedName("id") var id: String? = null
    @SerializedName("comment") var comment: String? = null
    @SerializedName("createdAt") var createdAt: DateTime? = null
    /**
     * toComment maps each entry to a CommentHistory, and a null list stays null rather than
     * becoming empty.
     */
    @SerializedName("commentHistory") var commentHistory: List<RemoteCommentHistory>? = null
    @SerializedName("author") var author: RemoteSimpleChatUser? = null
    /**
     * Read from the JSON key permissionsBundle. toComment requires this to be non-null because it
     * converts it without a null check.
     */
    @SerializedName("permissionsBundle") var permissionsBundle: RemoteCommentEditingPermissionsBundle? = null

    /**
     * Equality covers all six fields, nulls included, and hashCode below combines the same fields.
     */
    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other is RemoteComment -> id == other.id &&
                comment == other.comment &&
                createdAt == other.createdAt &&
                commentHistory == other.commentHistory &&
                author == other.author &&
                permissionsBundle == other.permissionsBundle
        else -> false
    }

    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (comment?.hashCode() ?: 0)
        result = 31 * result + (createdAt?.hashCode() ?: 0)
        result = 31 * result + (commentHistory?.hashCode() ?: 0)
        result = 31 * result + (author?.hashCode() ?: 0)
        result = 31 * result + (permissionsBundle?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // The text labels this field editingPermissionsBundle, matching Comment.toString rather
        // than the property name.
        return "RemoteComment(id=$id, comment=$comment, createdAt=$createdAt, commentHistory=$commentHistory, author=$author, editingPermissionsBundle=$permissionsBundle)"
    }
}
