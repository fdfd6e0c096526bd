/*
 * Logs in, creates a project the user owns and raises its overdue-task counter on the server to 2.
 * It then opens the project from home, reads the bottom bar's badges, selects the settings tab and
 * follows the activity that tab starts.
 */
package no.sylador.projects

import com.google.android.material.bottomnavigation.BottomNavigationView
import no.sylador.AppRun
import no.sylador.R
import no.sylador.presentation.settings.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The bottom navigation bar of the project dashboard marks "My tasks" while the
 * server counts overdue tasks for the user, and its tabs open their screens.
 */
@RunWith(RobolectricTestRunner::class)
class BottomNavigationTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            AppRun.SERVER.baseUrl()
        }
    }

    @Test
    fun overdueTasksBadgeTheMyTasksTabAndTheSettingsTabOpensSettings() {
        val email = "bottom-navigation@example.com"
        Home.login(email)
        val id = AppRun.SERVER.addProject("Pier", null, email, "Owner")
        AppRun.SERVER.bumpCounter(email, id, "overdueTasksCount", 2)

        val dashboard = Home.pressRow(Home.launch(), R.id.project_groups_list_recycler_view, "Pier")
        val bar = dashboard.findViewById<BottomNavigationView>(R.id.nav_view)
        // My tasks is badged because of the overdue counter set above; Notifications must stay
        // unbadged, since this user has no notification on the server.
        assertNotNull(bar.getBadge(R.id.action_my_tasks))
        assertNull(bar.getBadge(R.id.action_notifications))

        // Setting selectedItemId acts like a tap on the tab, so the bar's selection listener runs
        // and must start SettingsActivity.
        bar.selectedItemId = R.id.menu_settings
        AppRun.settle()
        assertEquals(SettingsActivity::class.java, AppRun.follow(dashboard).javaClass)
    }
}
