/*
 * Unwraps a single region envelope into an Optional of the domain region, for use by the
 * repository's region lookup.
 */
package no.sylador.geofencing

import io.reactivex.functions.Function
import no.sylador.core.Optional
import no.sylador.domain.data.remote.endpoint.geofencing.model.RemoteGeofencingRegion
import no.sylador.domain.data.remote.endpoint.model.envelope.Envelope
import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemoteEmptyMeta
import no.sylador.domain.repository.geofencing.model.GeofencingRegion
import no.sylador.domain.repository.geofencing.model.toLocal

object RegionMapper :
    Function<Envelope<RemoteGeofencingRegion, RemoteEmptyMeta>, Optional<GeofencingRegion?>> {

    /**
     * Missing data yields Optional(null) rather than an error, so callers must check the Optional
     * for absence.
     */
    override fun apply(envelope: Envelope<RemoteGeofencingRegion, RemoteEmptyMeta>): Optional<GeofencingRegion?> =
        Optional(envelope.data?.let { it.toLocal() })
}
