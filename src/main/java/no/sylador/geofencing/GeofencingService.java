/*
 * Declares the geofencing operations: finding nearby regions by latitude, longitude and an integer
 * radius, a per-project region query wrapped in Optional, and Completable updates of entry and
 * exit times given as joda DateTime values.
 */
package no.sylador.geofencing;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import no.sylador.core.Optional;
import no.sylador.domain.repository.geofencing.model.GeofencingNearestProjectModel;
import no.sylador.domain.repository.geofencing.model.GeofencingRegion;

import org.joda.time.DateTime;

public interface GeofencingService {

    Single<List<GeofencingNearestProjectModel>> getNearbyGeofencingRegions(double lat, double lng, int radius);

    Single<Optional<GeofencingRegion>> getGeofencingRegion(String projectId);

    Completable updateEntryTime(String projectId, DateTime time);

    Completable updateExitTime(String projectId, DateTime time);

}
