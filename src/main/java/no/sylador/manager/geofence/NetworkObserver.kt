/*
 * Turns connectivity changes, and from API 23 also doze changes, into NetworkState values pushed
 * into a BehaviorSubject. start registers the single receiver once and at once pushes the current
 * state, so any subscriber gets a value without waiting for a broadcast. Each broadcast recomputes
 * the state from scratch, and getEvents removes repeated values.
 */
package no.sylador.manager.geofence

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Build
import android.os.PowerManager
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import no.sylador.App

/**
 * Watches the device's connectivity (and doze mode) and reports it as [NetworkState]s. The
 * receivers are registered on the first [start] or subscription to [getEvents].
 */
class NetworkObserver(private val context: App) : GeofenceMonitor {

    /**
     * The service is looked up on each access rather than stored.
     */
    private val connectivityManager: ConnectivityManager
        get() = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private val powerManager: PowerManager
        get() = context.getSystemService(Context.POWER_SERVICE) as PowerManager

    /**
     * It replays the latest state to each new subscriber. Only onNext is ever called on it, so it
     * never completes or errors.
     */
    private val states: BehaviorSubject<NetworkState> = BehaviorSubject.create()

    @Volatile
    private var started = false

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            states.onNext(currentState())
        }
    }

    /**
     * Idle mode takes priority over connectivity: a device that is connected but dozing reports
     * DeviceIdle.
     */
    private fun currentState(): NetworkState = when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && powerManager.isDeviceIdleMode -> NetworkState.DeviceIdle
        isEnabled() -> NetworkState.Connected
        else -> NetworkState.Disconnected
    }

    override fun getEvents(): Observable<NetworkState> {
        start()
        return states.distinctUntilChanged()
    }

    @Synchronized
    override fun start() {
        // The started flag, checked under @Synchronized, keeps the receiver from being registered
        // twice.
        if (started) return
        started = true
        val filter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            filter.addAction(PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED)
        }
        context.registerReceiver(receiver, filter)
        states.onNext(currentState())
    }

    /**
     * True while there is an active network.
     */
    override fun isActive(): Boolean = connectivityManager.activeNetworkInfo != null

    /**
     * True while the active network is connected.
     */
    override fun isEnabled(): Boolean = connectivityManager.activeNetworkInfo?.isConnected == true
}
