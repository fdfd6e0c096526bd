/*
 * Holds whether the current user may see the comments module and create comments; both are false
 * by default. Equality and hashing depend only on these two flags.
 */
package no.sylador.domain.repository.comments.model

import no.sylador.domain.repository.model.BaseModel

/**
 * Class which contain user permissions related to comments
 */
class CommentPermissionsBundle(val canViewCommentsModule: Boolean = false,
                               val canCreateComment: Boolean = false) : BaseModel() {
    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other is CommentPermissionsBundle -> canViewCommentsModule == other.canViewCommentsModule &&
                canCreateComment == other.canCreateComment
        else -> false
    }

    override fun hashCode(): Int {
        // For example, viewing allowed and creating denied gives 31 * 1 + 0 = 31.
        var result = if (canViewCommentsModule) 1 else 0
        result = 31 * result + (if (canCreateComment) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "CommentPermissionsBundle(canViewCommentsModule=$canViewCommentsModule, canCreateComment=$canCreateComment)"
    }
}
