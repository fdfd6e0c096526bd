/*
 * Tests InfoActivity. The update notices are opened by calling goToInfo on home and following the
 * started activity. The maintenance notice is reached by switching the test server into
 * maintenance and pressing home's refresh button. settleUntil never fails by itself, so each
 * caller asserts the condition again afterwards. Maintenance is switched off in a finally block,
 * so a failing assert can't leave the shared server in maintenance for later tests.
 */
package no.sylador.projects

import android.app.Activity
import android.view.View
import no.sylador.AppRun
import no.sylador.R
import no.sylador.presentation.info.InfoActivity
import no.sylador.presentation.info.InfoBundle
import no.sylador.presentation.info.InfoType
import no.sylador.presentation.projects.project_groups.ProjectGroupsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The notice screen. The update notices, opened through the Navigator of the screen
 * on top (nothing in the app opens them), lead to the store; the maintenance notice, opened by a
 * 503, asks the server again until it answers.
 */
@RunWith(RobolectricTestRunner::class)
class NoticeScreenTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            AppRun.SERVER.baseUrl()
        }
    }

    private fun notice(home: ProjectGroupsActivity, type: InfoType): Activity {
        home.goToInfo(InfoBundle(type))
        // Asserts that the started screen is InfoActivity before handing it back.
        return AppRun.follow(home).also { assertEquals(InfoActivity::class.java, it.javaClass) }
    }

    /** Lets the app settle until the condition holds (the connection check waits 1.5 s first). */
    private fun settleUntil(condition: () -> Boolean) {
        // At most 15 settle rounds, returning as soon as the condition holds; if it never holds,
        // the loop just ends.
        for (i in 0 until 15) {
            if (condition()) return
            AppRun.settle()
        }
    }

    @Test
    fun updateNoticesOpenTheStoreAndOnlyTheRecommendedOneCanBeDismissed() {
        Home.login("notice-update@example.com")
        val home = Home.launch() as ProjectGroupsActivity

        val required = notice(home, InfoType.UPDATE_REQUIRED)
        assertEquals(View.GONE, required.findViewById<View>(R.id.info_neutral_button).visibility)
        // Pressing back on the required notice must not close it.
        required.onBackPressed()
        assertFalse(required.isFinishing)
        required.findViewById<View>(R.id.info_positive_button).performClick()
        // The positive button must start a store intent for the app's own package, checked through
        // its data string.
        assertEquals("market://details?id=${required.packageName}", shadowOf(required).nextStartedActivity.dataString)

        val recommended = notice(home, InfoType.UPDATE_RECOMMENDED)
        val shown = AppRun.describe(recommended.window.decorView)
        assertTrue(shown, shown.contains(recommended.getString(R.string.info_update_title)))
        recommended.findViewById<View>(R.id.info_neutral_button).performClick()
        // The neutral button dismisses the recommended notice by finishing it.
        assertTrue(recommended.isFinishing)
    }

    @Test
    fun theMaintenanceNoticeClosesOnlyOnceTheServerAnswersAgain() {
        Home.login("notice-maintenance@example.com")
        val home = Home.launch()
        AppRun.SERVER.setMaintenance(true)
        try {
            // With maintenance on, the refresh request is what makes the app open the notice on
            // top of home.
            home.findViewById<View>(R.id.empty_state_projects_list_refresh_button).performClick()
            AppRun.settle()
            val maintenance = AppRun.follow(home)
            assertEquals(InfoActivity::class.java, maintenance.javaClass)
            val check = maintenance.findViewById<View>(R.id.info_positive_button)
            check.performClick()
            // The check button is disabled right after the press and enabled again only once the
            // check has finished.
            assertFalse(check.isEnabled)
            settleUntil { check.isEnabled }
            assertTrue(check.isEnabled)
            // A finished check while maintenance is still on leaves the notice open.
            assertFalse(maintenance.isFinishing)

            AppRun.SERVER.setMaintenance(false)
            check.performClick()
            // Once the server answers normally again, the next check must close the notice.
            settleUntil { maintenance.isFinishing }
            assertTrue(maintenance.isFinishing)
        } finally {
            AppRun.SERVER.setMaintenance(false)
        }
    }
}
