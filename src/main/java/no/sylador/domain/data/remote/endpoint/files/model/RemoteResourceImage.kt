/*
 * Pairs an image key with a thumbnail, a large RemoteImage and the permissions that apply to it,
 * all read from JSON by Gson. Equality and hashing reach into the nested RemoteImage and
 * permissions objects, so two resources match only when those nested values match field by field.
 */
package no.sylador.domain.data.remote.endpoint.files.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

class RemoteResourceImage(
    @Expose @SerializedName("key") val key: String? = null,
    @Expose @SerializedName("thumbnail") val thumbnail: RemoteImage? = null,
    @Expose @SerializedName("large") val large: RemoteImage? = null,
    @Expose @SerializedName("permissionsBundle") var permissionsBundle: RemoteResourceImagePermissionsBundle? = null
) : BaseRemoteModel() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RemoteResourceImage) return false

        if (key != other.key) return false
        if (thumbnail != other.thumbnail) return false
        if (large != other.large) return false
        if (permissionsBundle != other.permissionsBundle) return false

        return true
    }

    /**
     * permissionsBundle is a var, so reassigning it changes this hash, and an instance held as a
     * hash-set element or map key must keep it unchanged.
     */
    override fun hashCode(): Int {
        var result = key?.hashCode() ?: 0
        result = 31 * result + (thumbnail?.hashCode() ?: 0)
        result = 31 * result + (large?.hashCode() ?: 0)
        result = 31 * result + (permissionsBundle?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RemoteResourceImage(key=$key, thumbnail=$thumbnail, large=$large, permissionsBundle=$permissionsBundle)"
    }
}
