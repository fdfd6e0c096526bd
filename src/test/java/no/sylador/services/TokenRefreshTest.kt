/*
 * Checks that messages from Firebase reach FirebaseTokenService. Each test hands an intent to
 * Firebase's service starter, takes the service start that Robolectric recorded and builds that
 * service with the recorded intent. A NEW_TOKEN intent must register the token for the user on the
 * server, and a RECEIVE intent must post a notification.
 */
package no.sylador.services

import android.content.Intent
import com.google.firebase.iid.zzaq
import no.sylador.App
import no.sylador.AppRun
import no.sylador.service.firebase_token.FirebaseTokenService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A refreshed Firebase token registers this device with the server. Firebase hands
 * new tokens and messages to the app's one MESSAGING_EVENT service.
 */
@RunWith(RobolectricTestRunner::class)
class TokenRefreshTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            AppRun.SERVER.baseUrl()
        }
    }

    @Test
    fun aNewTokenRegistersTheDeviceAndLogOutUnregistersIt() {
        val email = Session.signIn("token")

        // Firebase 20.0.1 (firebase-iid's service starter) queues the new token and starts the app's one
        // MESSAGING_EVENT service, which takes the queued intent on start.
        val app = RuntimeEnvironment.getApplication()
        zzaq.zza().zza(app, Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "fcm-token-1"))
        // The recorded start must name FirebaseTokenService.
        val started = shadowOf(app).nextStartedService
        assertEquals(FirebaseTokenService::class.java.name, started.component!!.className)
        // Built with the recorded intent, so the service takes the queued one when it starts.
        Robolectric.buildService(FirebaseTokenService::class.java, started).create().startCommand(0, 1)
        // Registration reaches the server asynchronously.
        Session.await { AppRun.SERVER.deviceTokens(email).isNotEmpty() }
        assertEquals(listOf("fcm-token-1"), AppRun.SERVER.deviceTokens(email))

        var loggedOut = false
        // The callback given to onReady sets the flag; once it is set, the server must hold no
        // token for the user.
        App.appComponent.serviceCallbacks.onReady { loggedOut = true }
        Session.await { loggedOut }
        assertTrue(AppRun.SERVER.deviceTokens(email).isEmpty())
    }

    @Test
    fun aPushMessageTakesTheSameRouteAndIsPosted() {
        Session.signIn("route")
        val app = RuntimeEnvironment.getApplication()
        // Carries the same fields that Session.push sends, this time as extras of a RECEIVE
        // intent.
        val message = Intent("com.google.android.c2dm.intent.RECEIVE")
            .putExtra("notification", """{"title":"Site news","body":"Scaffold 3"}""")
            .putExtra("type", "other").putExtra("meta", """{"projectId":"p-1"}""").putExtra("resource", "{}")
        zzaq.zza().zza(app, message)
        // The message is started through the same service as the token.
        Robolectric.buildService(FirebaseTokenService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        Session.await { Session.posted().isNotEmpty() }
        assertEquals("Site news", shadowOf(Session.posted().single()).contentTitle)
    }
}
