package no.sylador.manager.geofence;

import io.reactivex.o;

/**
 * Events come as a stream of NetworkState; isActive and isEnabled are reported independently.
 */
public interface GeofenceMonitor {
    o<NetworkState> getEvents();

    void start();

    boolean isActive();

    boolean isEnabled();
}
