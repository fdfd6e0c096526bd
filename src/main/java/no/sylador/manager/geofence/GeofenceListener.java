/*
 * Callback contract that receives geofence events, each delivered as a NetworkState value.
 */
package no.sylador.manager.geofence;

public interface GeofenceListener {
    void onGeofenceEvent(NetworkState event);
}
