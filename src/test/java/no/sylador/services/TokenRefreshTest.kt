package no.sylador.services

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

/** Issue 10, job 2: a refreshed Firebase token registers this device with the server. */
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

        Robolectric.buildService(FirebaseTokenService::class.java).create().get().onNewToken("fcm-token-1")
        Session.await { AppRun.SERVER.deviceTokens(email).isNotEmpty() }
        assertEquals(listOf("fcm-token-1"), AppRun.SERVER.deviceTokens(email))

        var loggedOut = false
        App.appComponent.serviceCallbacks.onReady { loggedOut = true }
        Session.await { loggedOut }
        assertTrue(AppRun.SERVER.deviceTokens(email).isEmpty())
    }
}
