/*
 * Holds the edit and remove flags of a form instance, each null when the server omits it.
 * Equality, hashing and text output are built from both flags.
 */
package no.sylador.domain.data.remote.endpoint.documents.model

import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

class RemoteFormTemplateInstancePermissionsBundle : BaseRemoteModel() {
    @SerializedName("canEdit") var canEdit: Boolean? = null
    @SerializedName("canRemove") var canRemove: Boolean? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RemoteFormTemplateInstancePermissionsBundle) return false

        if (canEdit != other.canEdit) return false
        if (canRemove != other.canRemove) return false

        return true
    }

    /**
     * With canEdit = true and canRemove = false, the hash is 31 * 1231 + 1237 = 39398, since
     * Boolean.hashCode gives 1231 for true and 1237 for false.
     */
    override fun hashCode(): Int {
        var result = canEdit?.hashCode() ?: 0
        result = 31 * result + (canRemove?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RemoteFormTemplateInstancePermissionsBundle(" +
                "canEdit=$canEdit, " +
                "canRemove=$canRemove)"
    }
}
