/*
 * Holds a nearest-project result: a distance, a centre given as lat and lng, a float radius, an id
 * and nested project details, filled by Gson from the listed JSON keys. The fields are mutable and
 * default to zero or null, and equality covers all six.
 */
package no.sylador.domain.data.remote.endpoint.geofencing.model

import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

class RemoteGeofencingNearestProjectModel : BaseRemoteModel() {

    @SerializedName("distance") var distance: Double = 0.0
    @SerializedName("id") var id: String? = null
    @SerializedName("lat") var lat: Double = 0.0
    @SerializedName("lng") var lng: Double = 0.0
    @SerializedName("project") var project: RemoteGeofencingProjectDetails? = null
    @SerializedName("radius") var radius: Float = 0.0f

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RemoteGeofencingNearestProjectModel) return false

        // Numbers are compared with compareTo instead of ==, one field at a time. project is
        // compared through RemoteGeofencingProjectDetails.equals.
        if (distance.compareTo(other.distance) != 0) return false
        if (id != other.id) return false
        if (lat.compareTo(other.lat) != 0) return false
        if (lng.compareTo(other.lng) != 0) return false
        if (project != other.project) return false
        if (radius.compareTo(other.radius) != 0) return false

        return true
    }

    override fun hashCode(): Int {
        // With every field at its default, the result is 0, because 0.0 and 0.0f each hash to 0
        // and each null counts as 0.
        var result = distance.hashCode()
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + lat.hashCode()
        result = 31 * result + lng.hashCode()
        result = 31 * result + (project?.hashCode() ?: 0)
        result = 31 * result + radius.hashCode()
        return result
    }

    override fun toString(): String {
        // The project field is labelled projectDetails here, so log output shows a name that
        // differs from the property.
        return "RemoteGeofencingNearestProjectModel(distance=$distance, id=$id, lat=$lat, lng=$lng, projectDetails=$project, radius=$radius)"
    }
}
