/*
 * A geofence region made of a centre point and a radius, built from the remote region by toLocal.
 */
package no.sylador.domain.repository.geofencing.model

import no.sylador.domain.repository.model.BaseModel

data class GeofencingRegion(
    val id: String,
    val lat: Double,
    val lng: Double,
    val radius: Float
) : BaseModel()
