/*
 * Contract for a startable geofence source that publishes NetworkState events as an RxJava
 * Observable.
 */
package no.sylador.manager.geofence;

import io.reactivex.Observable;

public interface GeofenceMonitor {
    Observable<NetworkState> getEvents();

    void start();

    boolean isActive();

    boolean isEnabled();
}
