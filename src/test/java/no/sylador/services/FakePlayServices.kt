package no.sylador.services

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.location.Location
import android.os.Binder
import android.os.Bundle
import android.os.IBinder
import com.google.android.gms.common.GooglePlayServicesUtilLight
import com.google.android.gms.common.api.internal.IStatusCallback
import com.google.android.gms.common.internal.GetServiceRequest
import com.google.android.gms.common.internal.IGmsCallbacks
import com.google.android.gms.common.internal.IGmsServiceBroker
import com.google.android.gms.common.internal.safeparcel.SafeParcelable
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer
import com.google.android.gms.internal.location.zzaj
import com.google.android.gms.internal.location.zzam
import com.google.android.gms.internal.location.zzao
import com.google.android.gms.internal.location.zzaq
import com.google.android.gms.internal.location.zzbf
import com.google.android.gms.internal.location.zzo
import com.google.android.gms.location.ActivityTransitionRequest
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.zzal
import com.google.android.gms.location.zzu
import org.robolectric.Shadows.shadowOf
import java.util.Collections
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Test stand-in for the Google Play services app (which Robolectric doesn't have): installs a
 * "com.google.android.gms" package signed with the certificate the client library trusts, and
 * answers the client's binding with a location service that keeps the registered geofences, can
 * report a location to the registered location callbacks and fires geofence transitions into the
 * PendingIntent it was given, with the extras that GeofencingEvent.fromIntent reads. The client
 * library keeps its connection in a static manager across tests, so there is one instance per
 * test JVM, emptied on each install.
 */
class FakePlayServices private constructor() : Binder(), zzao {

    private lateinit var context: Context

    /** The geofences currently registered, by request id. */
    val geofences: MutableMap<String, Geofence> = Collections.synchronizedMap(LinkedHashMap())
    private var transitionIntent: PendingIntent? = null
    private val locationCallbacks = CopyOnWriteArrayList<zzu>()

    init {
        attachInterface(this, "com.google.android.gms.location.internal.IGoogleLocationManagerService")
    }

    /** The device's last known location, as FusedLocationProviderClient.getLastLocation answers it (null: none). */
    @Volatile var lastLocation: Location? = null

    /** True once the app has asked for location updates. */
    val listening: Boolean
        get() = locationCallbacks.isNotEmpty()

    /** Reports the device at lat/lng to every registered location callback. */
    fun moveTo(lat: Double, lng: Double) {
        val location = Location("fused").apply { latitude = lat; longitude = lng; accuracy = 10f; time = System.currentTimeMillis() }
        locationCallbacks.forEach { it.onLocationResult(LocationResult.create(listOf(location))) }
    }

    /** Fires a transition (Geofence.GEOFENCE_TRANSITION_ENTER / _EXIT) of a registered geofence; returns the delivered intent. */
    fun trigger(requestId: String, transition: Int): Intent {
        val geofence = geofences.getValue(requestId)
        val extras = Intent()
            .putExtra("com.google.android.location.intent.extra.transition", transition)
            .putExtra(
                "com.google.android.location.intent.extra.geofence_list",
                arrayListOf(SafeParcelableSerializer.serializeToBytes(geofence as SafeParcelable))
            )
        val pendingIntent = transitionIntent!!
        pendingIntent.send(context, 0, extras)
        return Intent(shadowOf(pendingIntent).savedIntent).apply { fillIn(extras, 0) }
    }

    override fun asBinder(): IBinder = this

    // addGeofences
    override fun zza(request: GeofencingRequest, pendingIntent: PendingIntent, callback: zzam) {
        request.geofences.forEach { geofences[it.requestId] = it }
        transitionIntent = pendingIntent
        callback.zza(0, request.geofences.map { it.requestId }.toTypedArray())
    }

    // removeGeofences (by request ids or by PendingIntent)
    override fun zza(request: zzal, callback: zzam) {
        @Suppress("UNCHECKED_CAST")
        val ids = zzal::class.java.getDeclaredField("zzbu").apply { isAccessible = true }.get(request) as List<String>?
        if (ids != null) {
            ids.forEach { geofences.remove(it) }
            callback.zzb(0, ids.toTypedArray())
        } else {
            geofences.clear()
            callback.zza(0, transitionIntent)
        }
    }

    // location updates (LocationRequestUpdateData): keeps the LocationCallback transport
    override fun zza(update: zzbf) {
        val callback = zzbf::class.java.getDeclaredField("zzdn").apply { isAccessible = true }.get(update) as zzu?
        val operation = zzbf::class.java.getDeclaredField("zzcg").apply { isAccessible = true }.getInt(update)
        if (callback != null) {
            if (operation == 1) locationCallbacks += callback else locationCallbacks.removeAll { it.asBinder() == callback.asBinder() }
        }
    }

    override fun zza(intervalMillis: Long, triggerUpdate: Boolean, pendingIntent: PendingIntent) = Unit
    override fun zza(request: ActivityTransitionRequest, pendingIntent: PendingIntent, callback: IStatusCallback) = Unit
    override fun zza(pendingIntent: PendingIntent, callback: IStatusCallback) = Unit
    override fun zzb(pendingIntent: PendingIntent) = Unit
    override fun zza(mockMode: Boolean) = Unit
    override fun zza(mockLocation: Location) = Unit
    // getLastLocation
    override fun zza(packageName: String?): Location? = lastLocation
    override fun zza(callback: zzaj) = Unit
    override fun zzb(packageName: String?): LocationAvailability? = null
    override fun zza(request: LocationSettingsRequest, callback: zzaq, packageName: String?) = Unit
    override fun zza(data: zzo) = Unit

    companion object {
        /** Installs the fake Play services app (and Play Store) and answers the location service binding. */
        private var instance: FakePlayServices? = null

        fun install(context: Context): FakePlayServices {
            val service = instance ?: FakePlayServices().also { instance = it }
            service.context = context
            service.geofences.clear()
            service.locationCallbacks.clear()
            service.transitionIntent = null
            service.lastLocation = null
            val signature = Signature(googleCertificate())
            val packageManager = shadowOf(context.packageManager)
            for (name in listOf("com.google.android.gms", "com.android.vending")) {
                packageManager.installPackage(PackageInfo().apply {
                    packageName = name
                    @Suppress("DEPRECATION")
                    versionCode = GooglePlayServicesUtilLight.GOOGLE_PLAY_SERVICES_VERSION_CODE
                    @Suppress("DEPRECATION")
                    signatures = arrayOf(signature)
                    applicationInfo = ApplicationInfo().apply { packageName = name; enabled = true }
                })
            }
            val broker = object : IGmsServiceBroker.Stub() {
                override fun getService(callbacks: IGmsCallbacks, request: GetServiceRequest?) {
                    callbacks.onPostInitComplete(0, service, Bundle())
                }
            }
            shadowOf(context.applicationContext as android.app.Application).setComponentNameAndServiceForBindServiceForIntent(
                Intent("com.google.android.location.internal.GoogleLocationManagerService.START").setPackage("com.google.android.gms"),
                ComponentName("com.google.android.gms", "com.google.android.location.internal.GoogleLocationManagerService"),
                broker
            )
            return service
        }

        /** The release certificate of Google Play services, as the client library holds it. */
        private fun googleCertificate(): ByteArray {
            val known = Class.forName("com.google.android.gms.common.zzh").getDeclaredField("zzx")
                .apply { isAccessible = true }.get(null) as Array<*>
            val getBytes = Class.forName("com.google.android.gms.common.zze").getDeclaredMethod("getBytes")
                .apply { isAccessible = true }
            return getBytes.invoke(known[0]) as ByteArray
        }
    }
}
