/*
 * Puts the fused location client behind two paths. observeLocation reads the last known location
 * once, and setLocationListener stores a listener and starts continuous updates. On the one-shot
 * path, both success and failure emit a value. On the update path, the callback uses
 * lastRegionsUpdateTimestamp to pass on at most one latitude/longitude pair per five minutes.
 */
package no.sylador.domain.service.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices

import timber.log.Timber

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleOnSubscribe

import no.sylador.core.Optional
import no.sylador.core.extensions.orZero

import org.joda.time.DateTime

/**
 * No permission check happens here, so callers must hold location permission before using either
 * path.
 */
@SuppressLint("MissingPermission")
class LocationProviderImpl(
        context: Context
) : LocationProvider {

    private val fusedLocationClient: FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)
    var listener: LocationListener? = null
        private set
    var lastRegionsUpdateTimestamp: DateTime? = null

    private fun requestLocationUpdates() {
        fusedLocationClient.requestLocationUpdates(
            LocationRequest().apply {
                // Updates come only after a move of 500 m, and an interval of 0 asks for them as
                // fast as they are available.
                smallestDisplacement = 500F // meters
                interval = 0L
            },
            locationCallback,
            null
        )
    }

    override fun setLocationListener(listener: LocationListener) {
        this.listener = listener
        // Each call requests updates again with the same callback, and the new listener replaces
        // the old one.
        requestLocationUpdates()
    }

    override fun observeLocation(): Observable<Optional<Location?>> {
        return Single.create(SingleOnSubscribe<Optional<Location?>> { subscriber ->
            fusedLocationClient.lastLocation
                .addOnSuccessListener(LocationSuccessListener(subscriber))
                .addOnFailureListener(LocationFailureListener(subscriber))
        }).toObservable()
    }

    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult) {
            val d_long = result?.lastLocation?.longitude.orZero()
            val d_lat = result?.lastLocation?.latitude.orZero()
            val timestamp = DateTime.now()
            if (Timber.treeCount() > 0) Timber.e("location update $timestamp lat=$d_lat, long=$d_long")

            this@LocationProviderImpl.lastRegionsUpdateTimestamp?.let { lastRegionsUpdateTimestamp ->
                if (timestamp.minus(lastRegionsUpdateTimestamp.millis).millis <= 5 * 60_000) {
                    return // we need 1 update per 5 min
                }
            }
            this@LocationProviderImpl.listener?.onLocationChanged(d_lat, d_long)
            // The time is stamped only on delivery, so the window counts from the last fix passed
            // on, and while the stamp is null the first fix goes through.
            this@LocationProviderImpl.lastRegionsUpdateTimestamp = timestamp
        }
    }
}
