/*
 * Contract for a stoppable geofence component that exposes its listener and readiness.
 */
package no.sylador.manager.geofence;

public interface GeofenceHandler {
    void stop();

    GeofenceListener getListener();

    boolean isReady();
}
