/*
 * Reports network availability to the job queue as DISCONNECTED, METERED or UNMETERED. The
 * constructor subscribes to system events: a connectivity broadcast before Lollipop, and on newer
 * platforms a network callback plus, from M, Doze changes. Each event recomputes the status
 * through getNetworkStatus and forwards it via dispatchNetworkChange to the listener given in
 * setListener. Events that arrive before a listener is set are dropped. getNetworkStatus can also
 * be called directly, and it reads the user's Wi-Fi-only setting on every call.
 */
package no.sylador.util.network

import android.annotation.TargetApi
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.os.PowerManager
import com.birbit.android.jobqueue.network.NetworkEventProvider
import com.birbit.android.jobqueue.network.NetworkUtil
import timber.log.Timber
import no.sylador.data.users.UserRepository

/**
 * Communicates with Connectivity Manager to notify the job queue of network state changes
 */
class ConnectivityNetworkUtil(private val context: Context, private val usersRepository: UserRepository) : NetworkUtil,
    NetworkEventProvider {

    /**
     * The single receiver of status changes; it stays null until setListener is called, and a
     * later call replaces it.
     */
    private var listener: NetworkEventProvider.Listener? = null

    init {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {

            // If api 20 and lower
            val filter = createIntentFilter()
            context.registerReceiver(object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    dispatchNetworkChange(context)
                }
            }, filter)
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                registerIdleModeReceiver(context)
            }
            registerNetworkCallbacks(context)
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private fun createIntentFilter(): IntentFilter {
        // The idle-mode action is added only from M, the first level where PowerManager defines
        // it.
        return IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION).apply {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                addAction(PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED)
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private fun isDeviceIdleRestricted(context: Context): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager

            // Restricted only while the device is in Doze and this package is not exempt from
            // battery optimizations; in that state the app is reported as offline.
            return (powerManager.isDeviceIdleMode && !powerManager.isIgnoringBatteryOptimizations(context.packageName))
        }
        return false
    }

    @TargetApi(Build.VERSION_CODES.M)
    private fun registerIdleModeReceiver(context: Context) {
        context.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                dispatchNetworkChange(context)
            }
        }, IntentFilter(PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED))
    }

    @TargetApi(Build.VERSION_CODES.M)
    private fun registerNetworkCallbacks(context: Context) {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Matches only networks that have internet capability and are not restricted; only
        // onAvailable triggers a dispatch, because no other callback method is overridden.
        val requestBuilder = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED)
        connectivityManager.registerNetworkCallback(requestBuilder.build(), object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                dispatchNetworkChange(context)
            }
        })
    }

    fun dispatchNetworkChange(context: Context) {
        listener?.onNetworkChange(getNetworkStatus(context))
    }

    override fun getNetworkStatus(context: Context): Int {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val syncOnlyOnWifi = usersRepository.isSyncOnlyOnWifi()
        val activeNetworkList = connectivityManager.allNetworks
        val activeNetworkTypeList = arrayListOf<Int>()
        // Networks whose NetworkInfo comes back null are skipped, so the list holds the types of
        // the rest, possibly with repeats.
        activeNetworkList.forEach { activeNetworkTypeList.add(connectivityManager.getNetworkInfo(it)?.type ?: return@forEach) }

        // Check for internet
        val activeNetwork = connectivityManager.activeNetworkInfo
        val hasInternet = activeNetwork?.isConnected ?: false

        // The type list is logged only when Timber.treeCount() is above zero.
        if(Timber.treeCount() > 0) Timber.d(activeNetworkTypeList.toString())

        // The first matching branch wins. Doze, an empty type list and an active network that is
        // not connected each force DISCONNECTED before the Wi-Fi rule or the type checks run.
        val networkStatus = when {
            isDeviceIdleRestricted(context) -> { NetworkUtil.DISCONNECTED }
            activeNetworkTypeList.isEmpty() -> { NetworkUtil.DISCONNECTED }
            !hasInternet -> { NetworkUtil.DISCONNECTED }
            // With sync only on Wi-Fi, mobile without Wi-Fi counts as DISCONNECTED, so jobs wait
            // for Wi-Fi. Mobile plus Wi-Fi falls through to UNMETERED.
            syncOnlyOnWifi && activeNetworkTypeList.contains(ConnectivityManager.TYPE_MOBILE) && !activeNetworkTypeList.contains(ConnectivityManager.TYPE_WIFI) -> { NetworkUtil.DISCONNECTED }
            // Ethernet or Wi-Fi anywhere in the list counts as unmetered. Any other mix is
            // METERED; for example, mobile alone with the Wi-Fi-only setting off.
            activeNetworkTypeList.contains(ConnectivityManager.TYPE_ETHERNET) || activeNetworkTypeList.contains(ConnectivityManager.TYPE_WIFI) -> { NetworkUtil.UNMETERED }
            else -> { NetworkUtil.METERED }
        }

        return networkStatus
    }

    override fun setListener(listener: NetworkEventProvider.Listener) {
        this.listener = listener
    }

}
