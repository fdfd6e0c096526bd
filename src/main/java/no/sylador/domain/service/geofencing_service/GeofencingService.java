package no.sylador.domain.service.geofencing_service;

import no.sylador.manager.ProjectGeofenceModel;

/**
 * Start and stop the service's work; getRegion maps an id to a ProjectGeofenceModel.
 */
public interface GeofencingService {
    void start();

    void stop();

    /** Removes one project's registered geofences; the other projects' stay. */
    void stop(String projectId);

    ProjectGeofenceModel getRegion(String id);
}
