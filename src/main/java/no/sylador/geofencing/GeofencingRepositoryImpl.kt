/*
 * Serves geofencing data by forwarding each call to the remote geofencing API and turning its
 * envelopes into domain values through the two mapper objects.
 */
package no.sylador.geofencing

import io.reactivex.Completable
import io.reactivex.Single
import no.sylador.core.Optional
import no.sylador.remote.geofencing.GeofencingApi
import no.sylador.domain.data.remote.endpoint.geofencing.model.RemoteGeofencingDate
import no.sylador.domain.repository.geofencing.model.GeofencingNearestProjectModel
import no.sylador.domain.repository.geofencing.model.GeofencingRegion
import org.joda.time.DateTime

class GeofencingRepositoryImpl(
    private val geofenceRemoteDataSource: GeofencingApi
) : GeofencingService {

    /**
     * Errors are passed to ErrorLogger and still reach the subscriber, since doOnError only
     * observes them.
     */
    override fun getGeofencingRegion(projectId: String): Single<Optional<GeofencingRegion?>> =
        geofenceRemoteDataSource.getGeofencingConfiguration(projectId)
            .map(RegionMapper)
            .doOnError(ErrorLogger)

    /**
     * Unlike the region lookup, failures here go to the subscriber without being logged.
     */
    override fun getNearbyGeofencingRegions(
        lat: Double,
        lng: Double,
        radius: Int
    ): Single<List<GeofencingNearestProjectModel>> =
        geofenceRemoteDataSource.getNearestRegions(lat, lng, radius)
            .map(NearestProjectsMapper)


    /**
     * The DateTime is wrapped in RemoteGeofencingDate before sending, and the exit time below
     * follows the same path.
     */
    override fun updateEntryTime(projectId: String, enterDateTime: DateTime): Completable =
        geofenceRemoteDataSource.enterRegion(projectId, RemoteGeofencingDate(enterDateTime))

    override fun updateExitTime(projectId: String, exitDateTime: DateTime): Completable =
        geofenceRemoteDataSource.exitRegion(projectId, RemoteGeofencingDate(exitDateTime))


}
