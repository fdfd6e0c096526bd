/*
 * Domain form of a nearest-project result, built from the remote model by toLocal, which
 * guarantees a non-null id.
 */
package no.sylador.domain.repository.geofencing.model

data class GeofencingNearestProjectModel(
    val distance: Double,
    val id: String,
    val lat: Double,
    val lng: Double,
    val projectDetails: GeofencingProjectDetails,
    val radius: Float
)
