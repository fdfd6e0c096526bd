package no.sylador.manager

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import no.sylador.service.geofencing.GeofenceTransitionsJobIntentService

/**
 * Receives the geofence transitions registered by [GeofenceManagerImpl] and hands them to
 * [GeofenceTransitionsJobIntentService].
 */
class GeofenceTransitionBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == "action_geofence_transition") {
            GeofenceTransitionsJobIntentService.enqueue(context, intent)
        }
    }
}
