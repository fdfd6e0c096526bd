/*
 * Maps a remote nearest-project result to the domain model, copying distance, coordinates and
 * radius as they are and replacing a missing id with an empty string.
 */
package no.sylador.domain.repository.geofencing.model

import no.sylador.domain.data.remote.endpoint.geofencing.model.RemoteGeofencingNearestProjectModel

fun RemoteGeofencingNearestProjectModel.toLocal(): GeofencingNearestProjectModel =
    GeofencingNearestProjectModel(
        distance = distance,
        id = id.orEmpty(),
        lat = lat,
        lng = lng,
        projectDetails = GeofencingProjectDetails(
            id = this.project?.id,
            name = this.project?.name,
            parentId = this.project?.parentId
        ),
        radius = radius
    )
