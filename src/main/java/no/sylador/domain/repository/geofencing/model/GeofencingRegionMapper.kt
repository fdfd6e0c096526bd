/*
 * Maps a remote region to GeofencingRegion, turning a missing id into an empty string and copying
 * position and radius unchanged.
 */
package no.sylador.domain.repository.geofencing.model

import no.sylador.domain.data.remote.endpoint.geofencing.model.RemoteGeofencingRegion

fun RemoteGeofencingRegion.toLocal(): GeofencingRegion =
    GeofencingRegion(
        id = id.orEmpty(),
        lat = lat,
        lng = lng,
        radius = radius
    )
