/*
 * API form of the update and remove flags, read from the JSON keys canUpdate and canRemove. The
 * flags are nullable, and the mapping to CommentEditingPermissionsBundle reads a null flag as
 * false.
 */
package no.sylador.domain.repository.comments.model

import com.google.gson.annotations.SerializedName
import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

/**
 * Class which contain information about user editing comments permissions
 */
class RemoteCommentEditingPermissionsBundle(@SerializedName("canUpdate") val canUpdate: Boolean? = false,
                                            @SerializedName("canRemove") val canRemove: Boolean? = false) : BaseRemoteModel() {
    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other is RemoteCommentEditingPermissionsBundle -> canUpdate == other.canUpdate && canRemove == other.canRemove
        else -> false
    }

    /**
     * A null flag hashes as 0, while false hashes as 1237 and true as 1231. Null and false
     * therefore hash differently and also compare unequal.
     */
    override fun hashCode(): Int {
        var result = canUpdate?.hashCode() ?: 0
        result = 31 * result + (canRemove?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RemoteCommentEditingPermissionsBundle(canUpdate=$canUpdate, canRemove=$canRemove)"
    }
}
