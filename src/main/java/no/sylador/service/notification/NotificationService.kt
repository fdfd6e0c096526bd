/*
 * Receives Firebase messaging callbacks for the app. On creation it injects its message handler
 * and, on Android O and later, makes sure there is one notification channel for each
 * NotificationType. An existing channel is reused; otherwise a new one is built with lights and a
 * badge enabled. Every incoming message is forwarded to the injected PushMessageHandler.
 */
package no.sylador.service.notification

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import javax.inject.Inject
import no.sylador.App
import no.sylador.core.extensions.logDebug
import no.sylador.domain.service.PushMessageHandler
import no.sylador.service.notification.payload.NotificationType
import no.sylador.service.notification.payload.channelNameStringResId
import no.sylador.service.notification.payload.toTopicName

open class NotificationService : FirebaseMessagingService() {

    @Inject
    lateinit var notificationNavigationService: PushMessageHandler
    /**
     * The property is lazy so getSystemService runs on first use, after the service is attached to
     * its context; an eager initializer would run before that.
     */
    private val notificationManager: NotificationManager by lazy {
        getSystemService(NOTIFICATION_SERVICE) as NotificationManager
    }

    @SuppressLint("NewApi")
    override fun onCreate() {
        // Injection comes first, so notificationNavigationService is set before any message
        // reaches onMessageReceived.
        App.appComponent.injectNotificationService(this)
        super.onCreate()
        logDebug("Notification service created")
        if (SDK_INT >= Build.VERSION_CODES.O) {
            logDebug("Notification $SDK_INT")
            // Each NotificationType's topic name also serves as its channel ID, so each type maps
            // to exactly one channel.
            val channelsToCreate = NotificationType.values().map {
                val channelId = it.toTopicName()
                val channel = notificationManager.getNotificationChannel(channelId)
                    ?: NotificationChannel(
                        channelId,
                        applicationContext.getString(it.channelNameStringResId()),
                        NotificationManager.IMPORTANCE_DEFAULT
                    ).also {
                        it.enableLights(true)
                        it.setShowBadge(true)
                    }
                channel
            }
            logDebug("Notification Channels to create: $channelsToCreate")
            // The list holds both fetched and newly built channels and is registered in a single
            // call.
            notificationManager.createNotificationChannels(channelsToCreate)
        } else {
            logDebug("Notification $SDK_INT")
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        notificationNavigationService.onMessageReceived(remoteMessage)
    }
}
