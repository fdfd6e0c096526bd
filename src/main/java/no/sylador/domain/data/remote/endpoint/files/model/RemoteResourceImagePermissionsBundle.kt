/*
 * Carries the single removal flag for a resource image, which defaults to false when constructed
 * without an argument.
 */
package no.sylador.domain.data.remote.endpoint.files.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

class RemoteResourceImagePermissionsBundle(
    @Expose @SerializedName("canRemove") val canRemove: Boolean? = false
) : BaseRemoteModel() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RemoteResourceImagePermissionsBundle) return false

        if (canRemove != other.canRemove) return false

        return true
    }

    /**
     * Returns 0 for null and Boolean's own hash otherwise, which is 1231 for true and 1237 for
     * false.
     */
    override fun hashCode(): Int {
        return canRemove?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "RemoteResourceImagePermissionsBundle(canRemove=$canRemove)"
    }
}
