package no.sylador.manager

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.google.android.gms.location.LocationServices

class GeofenceManagerImpl(val context: Context) : GeofenceManager {
    private val geofencingClient = LocationServices.getGeofencingClient(context)
    /**
     * Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its extras.
     */
    private val geofencePendingIntentLazy = lazy {
        val intent = Intent(context, GeofenceTransitionBroadcastReceiver::class.java)
        intent.action = "action_geofence_transition"
        PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
    }

    override fun addGeofences(geofenceModels: List<ProjectGeofenceModel>, onSuccess: () -> Unit, onFailure: (Exception) -> Unit) {
        // Geofences are addressed by the model id.
        val geofenceList = geofenceModels.map { it.id }
        geofencingClient
                .removeGeofences(geofenceList)
                .addOnSuccessListener {
                    // Task listeners run on the main thread by default.
                    onSuccess()
                }
                .addOnFailureListener {
                    onFailure(it)
                }
    }

    @SuppressLint("MissingPermission")
    override fun removeGeofences(geofenceModels: List<ProjectGeofenceModel>, onSuccess: () -> Unit, onFailure: (Exception) -> Unit) {
        // No-op.
    }

}
