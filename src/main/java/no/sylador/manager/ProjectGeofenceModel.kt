/*
 * Holds one project's circular geofence region and identity, and prints latitude and longitude as
 * lat and long.
 */
package no.sylador.manager

data class ProjectGeofenceModel(val id: String, val latitude: Double, val longitude: Double, val radius: Float, val projectName: String, val projectId: String) {
    override fun toString(): String {
        // run returns the inner builder, which starts with the prefix and receives the appends.
        return StringBuilder().run {
            StringBuilder("ProjectGeofenceModel(")
        }.append("id=$id, ")
                .append("lat=$latitude, ")
                .append("long=$longitude, ")
                .append("radius=$radius, ")
                .append("projectName=$projectName, ")
                .append("projectId=$projectId)")
                .toString()
    }
}
