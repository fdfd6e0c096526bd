/*
 * Holds a project's id, name and parent id as Gson reads them, and unlike the other models here it
 * extends no base class. Equality and hashing use all three strings, with null matching null and
 * hashing as 0.
 */
package no.sylador.domain.data.remote.endpoint.geofencing.model

import com.google.gson.annotations.SerializedName

class RemoteGeofencingProjectDetails {

    @SerializedName("id") var id: String? = null
    @SerializedName("name") var name: String? = null
    @SerializedName("parentId") var parentId: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RemoteGeofencingProjectDetails) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (parentId != other.parentId) return false

        return true
    }

    /**
     * Multiplying by 31 before each term makes the hash depend on field order, so swapping name
     * and parentId usually changes it.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (parentId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RemoteGeofencingProjectDetails(id=$id, name=$name, parentId=$parentId)"
    }
}
