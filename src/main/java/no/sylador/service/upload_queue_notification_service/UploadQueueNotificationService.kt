/*
 * A started service that holds a foreground notification while upload jobs are pending and stops
 * itself once none remain. Job ids live in a process-wide companion list, fed by callbacks on a
 * log created through the injected UploadQueueLogging relay: additions append, completions remove,
 * and errors post an error notification and then remove. startUpload sends an
 * UploadNotificationSetup in the intent, and onStartCommand stores it and starts the foreground
 * notification. Its config supplies the uploading, waiting, idle and error content. A connectivity
 * receiver switches between uploading and waiting content, and a ten-minute timer calls
 * stopIfIdle. A partial wake lock is taken in onCreate and released in onDestroy.
 */
package no.sylador.service.upload_queue_notification_service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.PowerManager
import androidx.core.app.NotificationCompat
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import timber.log.Timber
import no.sylador.App
import no.sylador.data.users.UserRepository
import java.util.concurrent.TimeUnit

class UploadQueueNotificationService : Service() {

    private var uploadQueueLog: UploadQueueLog? = null
    /**
     * Setup from onStartCommand; while it is null every notification update is skipped.
     */
    private var bundle: UploadNotificationSetup? = null
    private lateinit var wakeLock: PowerManager.WakeLock
    private lateinit var notificationManager: NotificationManager
    lateinit var uploadQueueNotificationServiceRelay: UploadQueueLogging
    lateinit var preferences: SharedPreferences
    lateinit var usersRepository: UserRepository
    /**
     * Time the foreground notification was built, shown through setWhen.
     */
    private var lastNotificationTime = 0L
    private var timerDisposable: Disposable? = null
    private var connectivityReceiver: BroadcastReceiver? = null
    private var uploadOnlyWifi = false

    /**
     * The foreground and error notifications use different ids, so an error does not replace the
     * ongoing notification.
     */
    private var foregroundId = 1234
    private var errorNotificationId = 1434

    /**
     * Builds a new partial wake lock and stores it in the field. It is not reference-counted, so a
     * single release frees it however often it was acquired. A timeout of 0 means it is held until
     * released, as with the call in onCreate, which lasts until onDestroy.
     */
    private fun acquireWakeLock(name: String, timeout: Long = 0): PowerManager.WakeLock {
        val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, name)
        wakeLock.setReferenceCounted(false)
        if (!wakeLock.isHeld) {
            if (timeout == 0L) {
                wakeLock.acquire()
            }
            else {
                wakeLock.acquire(timeout)
            }
        }
        return wakeLock
    }

    @Synchronized
    private fun addJob(id: String) {
        pendingJobIds.add(id)
    }

    /**
     * A failed job shows errorContent under errorNotificationId, not ongoing, and is then removed
     * like a finished one so it cannot keep the service alive.
     */
    @Synchronized
    private fun failJob(id: String) {
        bundle?.apply {
            updateNotification(errorNotificationId, config?.errorContent!!, false)
        }
        removeJob(id)
    }

    /**
     * List.remove drops only one occurrence, so an id added twice must complete twice before the
     * list is empty. On the last removal, stopForeground(true) also removes the foreground
     * notification.
     */
    @Synchronized
    private fun removeJob(id: String) {
        pendingJobIds.remove(id)
        if (pendingJobIds.isEmpty()) {
            Timber.d("All jobs completed, stopping foreground execution")
            stopForeground(true)
            stopIfIdle()
        }
    }

    /**
     * Called from removeJob, the ten-minute timer and onStartCommand with a null intent. It shows
     * idle content under the foreground id before stopping.
     */
    private fun stopIfIdle() {
        if (pendingJobIds.isEmpty()) {
            bundle?.apply {
                updateNotification(foregroundId, config?.idleContent!!, false)
            }
            stopSelf()
        }
    }

    /**
     * Posts nothing unless both the setup and its channel id are present. Inside the inner apply,
     * this is the channel id string.
     */
    private fun postNotification(id: Int, statusConfig: NotificationContent, isOngoing: Boolean) {
        bundle?.apply {
            config?.channelId?.apply {
                val builder = createNotificationBuilder(this, statusConfig)
                builder.setOngoing(isOngoing)
                val notification = builder.build()
                notificationManager.notify(id, notification)
            }
        }
    }

    /**
     * Cancels the notification and then posts it again under the same id, rather than changing it
     * in place.
     */
    private fun updateNotification(id: Int, statusConfig: NotificationContent, isOngoing: Boolean) {
        bundle?.apply {
            config?.apply {
                if (config!!.channelId != null) {
                    notificationManager.cancel(id)
                    postNotification(id, statusConfig, isOngoing)
                }
            }
        }
    }

    private fun createNotificationBuilder(
            channelId: String,
            statusConfig: NotificationContent
    ): NotificationCompat.Builder {
        val builder = NotificationCompat.Builder(this, channelId)
                .setContentTitle(statusConfig.title)
                .setContentText(statusConfig.text)
                .setContentIntent(statusConfig.getContentIntent(this))
                .setSubText(statusConfig.subText)
                .setSmallIcon(statusConfig.smallIcon)
                .setPriority(statusConfig.priority)
                .setGroup("no.sylador")
                .setAutoCancel(statusConfig.clearOnAction)


        // Max and progress of 0 with the indeterminate flag give a spinner-style bar.
        if (statusConfig.isIndeterminate) {
            builder.setProgress(0, 0, true)
        }

        // configure runs last, so it can override anything set above.
        statusConfig.configure(builder)
        
        return builder
    }

    override fun onCreate() {
        // Injection runs first so the lateinit fields are set before anything below uses them.
        App.appComponent.injectUploadQueueNotificationService(this)
        super.onCreate()
        notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        acquireWakeLock(UploadQueueNotificationService::class.java.name)

        usersRepository.isSyncOnlyOnWifi

        // Keeps uploadOnlyWifi in step with the repository preference.
        usersRepository.registerPreferenceListener {
            uploadOnlyWifi = it
            Timber.tag("UploadQueueService")
            if (Timber.treeCount() > 0) {
                Timber.d("Upload only by wifi changed - value: ${it}")
            }
        }

        // On each connectivity broadcast the receiver collects the type of every network. Example:
        // with only a mobile network connected and wifi-only sync on, the condition fails and
        // waiting content is shown. Once a wifi network is present, uploading content is shown.
        // Both are ongoing and use foregroundId.
        connectivityReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val networks = cm.allNetworks
                val types = networks.mapNotNull { cm.getNetworkInfo(it)?.type }
                val doWifiUpload = usersRepository.isSyncOnlyOnWifi
                val hasWifiNetwork = types.contains(ConnectivityManager.TYPE_WIFI)
                // Only TYPE_MOBILE counts here; other types such as ethernet satisfy neither
                // check.
                val hasNonWifiNetwork = types.contains(ConnectivityManager.TYPE_MOBILE)
                val isConnected = cm.activeNetworkInfo?.isConnected ?: false

                // Mobile networks only count when uploads are not restricted to wifi
                if (isConnected && (hasWifiNetwork || (hasNonWifiNetwork && !doWifiUpload))) {
                    bundle?.apply {
                        config?.apply {
                            uploadingContent?.apply {
                                updateNotification(
                                    foregroundId,
                                    this,
                                    true
                                )
                            }
                        }
                    }
                } else {
                    bundle?.apply {
                        config?.apply {
                            waitingContent?.apply {
                                updateNotification(
                                    foregroundId,
                                    this,
                                    true
                                )
                            }
                        }
                    }
                }
            }
        }

        connectivityReceiver?.let { receiver ->
            registerReceiver(receiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        }

        // The three callbacks are positional: completion, addition, then error with its throwable.
        // The log is then handed back to the relay through setLog.
        uploadQueueLog = uploadQueueNotificationServiceRelay.createLog(
            { jobId ->
                if (Timber.treeCount() > 0) {
                    Timber.d("Job completed with id: $jobId")
                }
                removeJob(jobId)
            },
            { jobId ->
                if (Timber.treeCount() > 0) {
                    Timber.d("Job added with id: $jobId")
                }
                addJob(jobId)
            },
            { jobId, throwable ->
                if (Timber.treeCount() > 0) {
                    Timber.e(throwable, "Error occurred for job with id: $jobId")
                }
                failJob(jobId)
            })
        uploadQueueLog?.apply {
            uploadQueueNotificationServiceRelay.setLog(this)
        }

        // Emits every ten minutes, the first time after ten minutes. Results are delivered on the
        // main thread, so stopIfIdle runs there like the other service callbacks. onDestroy
        // disposes it.
        val stopTimer = Observable.interval(10, TimeUnit.MINUTES)
                .timeInterval()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        this.timerDisposable = stopTimer
                .subscribe(
                        { stopIfIdle() },
                        { Timber.e(it) }
                )
    }

    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * Clearing pendingJobIds matters because the list outlives the instance; a later instance
     * starts with no jobs.
     */
    override fun onDestroy() {
        super.onDestroy()
        connectivityReceiver?.let {
            unregisterReceiver(it)
        }

        timerDisposable?.dispose()
        pendingJobIds.clear()
        if (wakeLock.isHeld) {
            wakeLock.release()
        }
        stopForeground(true)
    }

    /**
     * On Android O and later, a missing channel id defaults to "no.sylador" and is written back
     * into the config, and the channel is created with high importance if it does not exist. Below
     * O, a null channel id returns without calling startForeground. It always starts with
     * uploadingContent; the connectivity receiver may swap it later.
     */
    private fun showForegroundNotification(
            id: Int,
            notificationConfig: NotificationConfig) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = notificationConfig.channelId ?: "no.sylador".also { notificationConfig.channelId = it }

            if (notificationManager.getNotificationChannel(channelId) == null) {
                val channel = NotificationChannel(
                        channelId,
                        "Upload Queue Notification Service channel",
                        NotificationManager.IMPORTANCE_HIGH)
                notificationManager.createNotificationChannel(channel)
            }
        }

        if (notificationConfig.channelId == null) {
            return
        }

        lastNotificationTime = System.currentTimeMillis()

        val builder = createNotificationBuilder(
                                    notificationConfig.channelId!!,
                                    notificationConfig.uploadingContent!!)
                .setWhen(lastNotificationTime)
                .setOngoing(true)

        val notification = builder.build()
        startForeground(id, notification)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // action is a fixed non-null string, so this branch is taken exactly when intent is null,
        // as when the system restarts a sticky service.
        if (intent == null && UploadQueueNotificationService.action != null) {
            stopIfIdle()
        } else {
            // An intent without the extra leaves the stored setup and notification unchanged.
            val pBundle = intent!!.getParcelableExtra<UploadNotificationSetup>(BUNDLE)
            if (pBundle != null) {
                bundle = pBundle
                showForegroundNotification(foregroundId, bundle!!.config!!)
            }
        }

        // START_STICKY has the system recreate the service after killing it, with a null intent.
        return Service.START_STICKY
    }

    companion object {

        /**
         * Shared by every instance in the process, so job state survives a service restart that
         * does not kill the process.
         */
        private val pendingJobIds = mutableListOf<String>()

        val action: String
            get() = "no.sylador.uploadqueuenotificationservice.action.upload"

        @Synchronized
        fun startUpload(context: Context, uploadQueueNotificationServiceBundle: UploadNotificationSetup) {
            val intent = Intent(context, UploadQueueNotificationService::class.java)
            val bundle = Bundle()
            bundle.putParcelable(BUNDLE, uploadQueueNotificationServiceBundle)
            intent.putExtras(bundle)
            intent.action = action
            context.startService(intent)
        }

        @Synchronized
        fun stopUpload(context: Context, force: Boolean): Boolean {
            val intent = Intent(context, UploadQueueNotificationService::class.java)
            val canBeStopped = if (force) true else pendingJobIds.isEmpty()
            return canBeStopped && context.stopService(intent)
        }

        private const val BUNDLE = "upload_queue_notification_service_bundle"
    }
}
