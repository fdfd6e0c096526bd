package no.sylador.stub

import android.app.Activity
import no.sylador.AppRun
import no.sylador.R
import no.sylador.presentation.projects.project_groups.ProjectGroupsActivity
import no.sylador.presentation.registration.RegistrationActivity
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A 401 to the stored token sends the app back to the start, where the user signs in again. */
@RunWith(RobolectricTestRunner::class)
class SessionExpiryTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            AppRun.SERVER.baseUrl()
        }
    }

    @Test
    fun anEndedSessionSendsTheAppBackToTheStart() {
        val email = "ended-session@stub.example.com"
        Screens.signedInUser(email)
        var screen: Activity = Screens.launch()
        assertEquals(ProjectGroupsActivity::class.java, screen.javaClass)

        AppRun.SERVER.expireSessions(email)
        screen.findViewById<android.view.View>(R.id.empty_state_projects_list_refresh_button).performClick()
        AppRun.settle()
        // Each 401 restarts the start screen; followed to a bounded depth, since a session that
        // outlives its 401 would go round home and start for ever.
        for (i in 0 until 10) screen = AppRun.start(shadowOf(screen).nextStartedActivity ?: break)
        assertEquals(RegistrationActivity::class.java, screen.javaClass)
    }
}
