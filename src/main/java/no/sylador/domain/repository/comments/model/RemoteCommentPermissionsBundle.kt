/*
 * API form of the comments-module permissions. The creation flag is read from the JSON key
 * canCreateComments, in the plural, while the property is canCreateComment. The mapping to
 * CommentPermissionsBundle reads a null as false.
 */
package no.sylador.domain.repository.comments.model

import com.google.gson.annotations.SerializedName
import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

/**
 * Class which contain user permissions related to comments
 */
class RemoteCommentPermissionsBundle(@SerializedName("canViewCommentsModule") val canViewCommentsModule: Boolean? = false,
                                     @SerializedName("canCreateComments") val canCreateComment: Boolean? = false) : BaseRemoteModel() {
    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other is RemoteCommentPermissionsBundle -> canViewCommentsModule == other.canViewCommentsModule &&
                canCreateComment == other.canCreateComment
        else -> false
    }

    /**
     * Boolean hashes are 1231 for true and 1237 for false, and a null flag counts as 0. Both flags
     * true give 31 * 1231 + 1231 = 39392.
     */
    override fun hashCode(): Int {
        var result = canViewCommentsModule?.hashCode() ?: 0
        result = 31 * result + (canCreateComment?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RemoteCommentPermissionsBundle(canViewCommentsModule=$canViewCommentsModule, canCreateComment=$canCreateComment)"
    }
}
