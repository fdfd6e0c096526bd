/*
 * Turns the nearest-projects envelope into a list of domain models, converting each remote item
 * with toLocal and keeping the order the server returned.
 */
package no.sylador.geofencing

import io.reactivex.functions.Function
import no.sylador.domain.data.remote.endpoint.geofencing.model.RemoteGeofencingNearestProjectModel
import no.sylador.domain.data.remote.endpoint.model.envelope.Envelope
import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemoteEmptyMeta
import no.sylador.domain.repository.geofencing.model.GeofencingNearestProjectModel
import no.sylador.domain.repository.geofencing.model.toLocal

object NearestProjectsMapper :
    Function<Envelope<List<RemoteGeofencingNearestProjectModel>, RemoteEmptyMeta>, List<GeofencingNearestProjectModel>> {
    /**
     * The envelope's meta is ignored, and only the data list is read.
     */
    override fun apply(envelope: Envelope<List<RemoteGeofencingNearestProjectModel>, RemoteEmptyMeta>) =
        envelope.data?.map { it.toLocal() }
}
