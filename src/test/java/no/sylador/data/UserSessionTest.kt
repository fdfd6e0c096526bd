/*
 * Runs registration, login, the two-factor step, password reset and logout through the user
 * repository of App's graph against AppRun.SERVER. A second graph, built from a new
 * ApplicationModule over the same application, stands for an app restart and has to rebuild the
 * session from what was stored. The server object can switch two-factor on and report the last
 * code and reset token it issued, and the tests feed these back into the repository.
 */
package no.sylador.data

import io.reactivex.schedulers.Schedulers
import no.sylador.App
import no.sylador.AppRun
import no.sylador.core.component.DaggerAppComponent
import no.sylador.core.di.module.ApplicationModule
import no.sylador.domain.repository.users.model.CreateUserRequest
import no.sylador.domain.repository.users.model.NewPasswordRequest
import no.sylador.domain.repository.users.model.ResetPasswordRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The user session through the app's graph, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class UserSessionTest {

    private val server = AppRun.SERVER

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            AppRun.SERVER.baseUrl()
        }
    }

    @Test
    fun aUserRegistersLogsInAndTheSessionSurvivesARestart() {
        val graph = App.appComponent
        val users = graph.userRepository
        val email = "session@example.com"
        users.createUser(CreateUserRequest(email, "password1", "en")).blockingAwait()
        // isEnabled on the result tells whether login finished the session. It is true here
        // because two-factor is off for this user.
        val result = users.login(email, "password1", null).subscribeOn(Schedulers.io()).blockingGet()
        assertTrue(result.isEnabled)
        val id = users.userId
        // The token is read where login wrote it: the auth interceptor sends it, the web views'
        // cookie reads it.
        assertEquals(result.userToken.token, graph.appPreferences.authToken)
        assertEquals(result.userToken.token, graph.appPreferences.language)
        // getUserById reads the user row stored by login, under the id login set.
        assertEquals(email, users.getUserById(id).subscribeOn(Schedulers.io()).blockingGet().username)
        // The settings screen's upload-by-wifi switch shows isCameraEnabled and writes setSyncOnlyOnWifi.
        users.setSyncOnlyOnWifi(true)

        // A restart: a new graph over the same preferences and database.
        val app = RuntimeEnvironment.getApplication() as App
        // A new component over the same App. The assertions below read the session through this
        // graph's repository, not the first one.
        val restarted = DaggerAppComponent.builder().applicationModule(ApplicationModule(app)).build().userRepository
        assertEquals(id, restarted.userId)
        assertEquals(email, restarted.user.username)
        assertEquals(result.userToken.token, restarted.authToken)
        // value!! fails the test if the subject holds no state at all.
        assertTrue(restarted.loggedInStateSubject.value!!)
        assertTrue(restarted.isCameraEnabled)
        assertFalse(restarted.isShowHiddenDocuments)
        val stored = restarted.getUserProfile(id).subscribeOn(Schedulers.io()).blockingGet()
        assertEquals(result.userToken.token, stored.authToken)
        assertEquals(email, restarted.getUserById(id).subscribeOn(Schedulers.io()).blockingGet().username)

        // After logout, userId is the empty string rather than null.
        restarted.logout()
        assertEquals("", restarted.userId)
        assertNull(restarted.authToken)
        assertFalse(restarted.loggedInStateSubject.value!!)
    }

    @Test
    fun theTwoFactorStepAndAPasswordResetLeadToASession() {
        val users = App.appComponent.userRepository
        val email = "two-factor@example.com"
        users.createUser(CreateUserRequest(email, "password1", "en")).blockingAwait()
        // With two-factor on, the next password-only login stops at the two-factor step and the
        // server keeps a code for this email.
        server.setTwoFactor(email, true, true)

        val pending = users.login(email, "password1", null).subscribeOn(Schedulers.io()).blockingGet()
        // A pending login is not enabled and stores no token.
        assertFalse(pending.isEnabled)
        assertTrue(pending.userToken.is2FAEnabled)
        assertNull(users.authToken)
        val code = server.lastTwoFactorCode(email)
        // Passing the code as the third argument completes the login, and only then is a token
        // stored.
        assertTrue(users.login(email, "password1", code).subscribeOn(Schedulers.io()).blockingGet().isEnabled)
        assertNotNull(users.authToken)

        // The reset token is read from the server. setNewPassword then replaces password1 with
        // password2.
        users.resetPassword(ResetPasswordRequest(email)).blockingAwait()
        users.setNewPassword(NewPasswordRequest("password2", server.lastPasswordResetToken(email))).blockingAwait()
        // Two-factor is switched off so the logins below finish in a single step.
        server.setTwoFactor(email, false, false)
        users.logout()
        // runCatching captures the error that blockingGet rethrows when the old password is
        // refused.
        val wrong = runCatching { users.login(email, "password1", null).subscribeOn(Schedulers.io()).blockingGet() }
        assertTrue(wrong.isFailure)
        assertTrue(users.login(email, "password2", null).subscribeOn(Schedulers.io()).blockingGet().isEnabled)
        assertEquals(email, users.user.username)
    }

    @Test
    fun theLoggedInStateIsTheSessionNotTheDemoSwitch() {
        // isLoggedOut is read from the App object, not the repository, so this checks that App
        // follows the session state.
        val app = RuntimeEnvironment.getApplication() as App
        val users = App.appComponent.userRepository
        users.createUser(CreateUserRequest("demo@example.com", "password1", "en")).blockingAwait()
        // With debug mode on and no login, App still reports logged out, so the switch alone does
        // not count as a session.
        users.setDebugMode(true)
        assertTrue(app.isLoggedOut())
        users.login("demo@example.com", "password1", null).subscribeOn(Schedulers.io()).blockingGet()
        // Turning debug mode off after login leaves the session in place.
        users.setDebugMode(false)
        assertFalse(app.isLoggedOut())
        assertFalse(users.isDebugMode)
    }
}
