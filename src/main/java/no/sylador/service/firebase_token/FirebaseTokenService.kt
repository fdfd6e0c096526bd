package no.sylador.service.firebase_token

import com.google.firebase.messaging.FirebaseMessagingService
import timber.log.Timber
import javax.inject.Inject
import no.sylador.App
import no.sylador.domain.service.ServiceCallbacks
import no.sylador.service.notification.NotificationService

/**
 * Firebase (20.0.1) hands new tokens and messages alike to the app's one MESSAGING_EVENT service:
 * this one, which takes messages as NotificationService does.
 */
class FirebaseTokenService : NotificationService() {

    @Inject
    lateinit var pushNotificationService: ServiceCallbacks

    override fun onCreate() {
        super.onCreate()
        // Injection happens after super.onCreate, so pushNotificationService is set before
        // onNewToken runs.
        FirebaseTokenComponent.newBuilder()
            .setAppComponent(App.appComponent)
            .build()
            .injectMembers(this)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        if (Timber.treeCount() > 0) {
            Timber.d("onNewToken token received")
        }
        // Runs on every token refresh and passes the new token on unchanged.
        pushNotificationService.showMessage(token)
    }
}
