/*
 * Registers and removes circular geofences through the Play services geofencing client, keyed by
 * each model's id. Every transition is delivered as a broadcast to
 * GeofenceTransitionBroadcastReceiver through one lazily built PendingIntent. Results arrive
 * asynchronously through the onSuccess and onFailure callbacks.
 */
package no.sylador.manager

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationServices

class GeofenceManagerImpl(val context: Context) : GeofenceManager {
    private val geofencingClient = LocationServices.getGeofencingClient(context)
    /**
     * Built once and reused by every add call. Request code 0 with FLAG_UPDATE_CURRENT updates a
     * matching existing PendingIntent instead of creating another.
     */
    private val geofencePendingIntentLazy = lazy {
        val intent = Intent(context, GeofenceTransitionBroadcastReceiver::class.java)
        intent.action = "action_geofence_transition"
        PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
    }

    /**
     * This only silences lint, so the caller must already hold location permission.
     */
    @SuppressLint("MissingPermission")
    override fun addGeofences(geofenceModels: List<ProjectGeofenceModel>, onSuccess: () -> Unit, onFailure: (Exception) -> Unit) {
        // Each region is watched for entering and leaving until it is removed.
        val geofenceList = geofenceModels.map {
            Geofence.Builder()
                    .setRequestId(it.id)
                    .setCircularRegion(it.latitude, it.longitude, it.radius)
                    .setExpirationDuration(Geofence.NEVER_EXPIRE)
                    .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER or Geofence.GEOFENCE_TRANSITION_EXIT)
                    .build()
        }
        val request = GeofencingRequest.Builder()
                .setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER)
                .addGeofences(geofenceList)
                .build()
        geofencingClient
                .addGeofences(request, geofencePendingIntentLazy.value)
                .addOnSuccessListener {
                    onSuccess()
                }
                .addOnFailureListener {
                    onFailure(it)
                }
    }

    override fun removeGeofences(geofenceModels: List<ProjectGeofenceModel>, onSuccess: () -> Unit, onFailure: (Exception) -> Unit) {
        // Removal is by request id, so these ids must match the ones passed to addGeofences.
        val geofenceList = geofenceModels.map { it.id }
        geofencingClient
                .removeGeofences(geofenceList)
                .addOnSuccessListener {
                    onSuccess()
                }
                .addOnFailureListener {
                    onFailure(it)
                }
    }

}
