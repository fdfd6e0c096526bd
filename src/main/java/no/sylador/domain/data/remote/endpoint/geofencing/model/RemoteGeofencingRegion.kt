/*
 * Describes a circular region: an id, a centre given as lat and lng, and a float radius, filled by
 * Gson through @SerializedName with no @Expose. Instances compare and hash by all four fields.
 */
package no.sylador.domain.data.remote.endpoint.geofencing.model

import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

class RemoteGeofencingRegion : BaseRemoteModel() {

    @SerializedName("id") var id: String? = null
    @SerializedName("lat") var lat: Double = 0.0
    @SerializedName("lng") var lng: Double = 0.0
    @SerializedName("radius") var radius: Float = 0.0f

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RemoteGeofencingRegion) return false

        if (id != other.id) return false
        // Coordinates and radius are compared with compareTo, so they must match exactly, and two
        // regions that differ by the smallest rounding step are not equal.
        if (lat.compareTo(other.lat) != 0) return false
        if (lng.compareTo(other.lng) != 0) return false
        if (radius.compareTo(other.radius) != 0) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + lat.hashCode()
        result = 31 * result + lng.hashCode()
        result = 31 * result + radius.hashCode()
        return result
    }

    override fun toString(): String {
        return "RemoteGeofencingRegion(id=$id, lat=$lat, lng=$lng, radius=$radius)"
    }
}
