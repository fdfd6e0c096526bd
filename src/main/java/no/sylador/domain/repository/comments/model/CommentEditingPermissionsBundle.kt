/*
 * Holds whether the current user may update and remove a comment; both are false unless given.
 * Equality and hashing use only the two flags.
 */
package no.sylador.domain.repository.comments.model

import no.sylador.domain.repository.model.BaseModel

/**
 * Class which contain information about user editing comments permissions
 */
class CommentEditingPermissionsBundle(val canUpdate: Boolean = false,
                                      val canRemove: Boolean = false) : BaseModel() {
    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other is CommentEditingPermissionsBundle -> canUpdate == other.canUpdate &&
                canRemove == other.canRemove
        else -> false
    }

    override fun hashCode(): Int {
        // The hash can take only four values: neither flag gives 0, only canRemove gives 1, only
        // canUpdate gives 31, and both give 32.
        var result = if (canUpdate) 1 else 0
        result = 31 * result + (if (canRemove) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "CommentEditingPermissionsBundle(canUpdate=$canUpdate, canRemove=$canRemove)"
    }
}
