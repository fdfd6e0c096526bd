package no.sylador.services

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import io.reactivex.schedulers.Schedulers
import no.sylador.App
import no.sylador.AppRun
import no.sylador.domain.repository.users.model.CreateUserRequest
import no.sylador.service.notification.NotificationService
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.UUID

/** Test helpers: a user logged in through the app, and push messages as Firebase hands them over. */
object Session {
    /** Registers and logs in a new user on the stand-in server; returns their email. */
    fun signIn(name: String): String {
        val email = "$name-${UUID.randomUUID().toString().take(8)}@example.com"
        val users = App.appComponent.userRepository
        users.createUser(CreateUserRequest(email, "password1", "en")).blockingAwait()
        users.login(email, "password1", null).subscribeOn(Schedulers.io()).blockingGet()
        return email
    }

    /** The notifications that the app has posted and not cancelled. */
    fun posted(): List<Notification> = shadowOf(
        RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    ).allNotifications

    /** Hands a data message (custom "notification" part, type, meta, resource) to the app's FCM service. */
    fun push(type: String, projectId: String, resource: String) {
        val message = RemoteMessage.Builder("sender@fcm.googleapis.com")
            .addData("notification", """{"title":"Site news","body":"Scaffold 3"}""")
            .addData("type", type)
            .addData("meta", """{"projectId":"$projectId"}""")
            .addData("resource", resource)
            .build()
        Robolectric.buildService(NotificationService::class.java).create().get().onMessageReceived(message)
    }

    /** Waits (letting the looper run) until the condition holds or ten seconds have passed. */
    fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) AppRun.settle()
    }
}
