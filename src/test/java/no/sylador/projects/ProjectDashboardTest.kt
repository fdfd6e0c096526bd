/*
 * Each test logs in, creates a project on the test server, shapes it with setProjectField or
 * counters, and opens it by pressing its row on home. The first test goes from the dashboard into
 * project settings and hands the result of settings back to the dashboard by hand through the
 * shadow's receiveResult. The second test drives the HSE rules gate: it cancels the gate once,
 * then accepts it and the document browser. The third presses an RFI row while the shadow
 * application checks that started activities resolve.
 */
package no.sylador.projects

import android.view.View
import com.google.gson.JsonObject
import no.sylador.AppRun
import no.sylador.R
import no.sylador.presentation.project_details.ProjectActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.robolectric.Shadows.shadowOf
import no.sylador.presentation.complete_confirmation_dialog.CompleteConfirmationDialogFragment
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.fakes.RoboMenuItem
import no.sylador.presentation.project_settings.ProjectSettingsActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog

/** A project opened from home shows its header, and the favourite toggle
 * and the settings' available-offline switch reach the server. */
@RunWith(RobolectricTestRunner::class)
class ProjectDashboardTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            AppRun.SERVER.baseUrl()
        }
    }

    @Test
    fun dashboardShowsHeaderAndUnfavouriteStopsWatching() {
        val email = "dashboard@example.com"
        Home.login(email)
        val id = AppRun.SERVER.addProject("Tunnel", null, email, "Owner")
        // company is set as an object with a name, and the header must show that name.
        AppRun.SERVER.setProjectField(id, "company", JsonObject().apply { addProperty("name", "Berg AS") })
        // The unread-issues counter of 3 must show as "3 unread" on the dashboard until the reset
        // below brings it to "0 unread".
        AppRun.SERVER.bumpCounter(email, id, "unreadIssuesCount", 3)

        val dashboard = Home.pressRow(Home.launch(), R.id.project_groups_list_recycler_view, "Tunnel")
        assertEquals(ProjectActivity::class.java, dashboard.javaClass)
        val header = AppRun.describe(dashboard.findViewById<View>(R.id.project_information_header))
        assertTrue(header, header.contains("Tunnel") && header.contains("Berg AS"))

        dashboard.findViewById<View>(R.id.favorite_button).performClick()
        AppRun.settle()
        // The user starts out watching, so one press of the favourite button must leave the user
        // not watching on the server.
        assertFalse(AppRun.SERVER.isWatching(id, email))

        // The options menu is inflated and prepared by hand so that the visibility of the settings
        // item can be checked.
        val menu = androidx.appcompat.view.menu.MenuBuilder(dashboard)
        dashboard.menuInflater.inflate(R.menu.menu_project_details, menu)
        dashboard.onPrepareOptionsMenu(menu)
        assertTrue(menu.findItem(R.id.menu_project_settings).isVisible)
        dashboard.onOptionsItemSelected(RoboMenuItem(R.id.menu_project_settings))
        AppRun.settle()
        val settings = AppRun.follow(dashboard)
        assertEquals(ProjectSettingsActivity::class.java, settings.javaClass)
        // The switch's click must reach the server as offline availability for this user.
        settings.findViewById<View>(R.id.project_settings_offline_project_switch).performClick()
        AppRun.settle()
        assertTrue(AppRun.SERVER.isOfflineAvailable(id, email))

        // "Reset counters" asks to reset them, and confirming clears the dashboard's unread count.
        assertTrue(AppRun.describe(dashboard.window.decorView).contains("3 unread"))
        settings.findViewById<View>(R.id.project_settings_reset_counters_container).performClick()
        AppRun.settle()
        val confirm = ShadowDialog.getLatestDialog() as MaterialDialog
        assertEquals("Reset this project's unread counters?|Reset",
            "${confirm.titleView.text}|${confirm.getActionButton(DialogAction.POSITIVE).text}")
        confirm.getActionButton(DialogAction.POSITIVE).performClick()
        AppRun.settle()
        // Settings was started for a result; the request is taken from the dashboard's shadow
        // before settings is closed.
        val request = shadowOf(dashboard).nextStartedActivityForResult
        // Settings is closed with back, and whatever result code and intent it then holds are
        // passed to the dashboard as the answer to the recorded request.
        settings.onBackPressed()
        shadowOf(dashboard).receiveResult(request.intent, shadowOf(settings).resultCode, shadowOf(settings).resultIntent)
        AppRun.settle()
        // The dashboard must show the reset count once it has handled that result.
        assertTrue(AppRun.describe(dashboard.window.decorView).contains("0 unread"))
    }

    /**
     * Lists every CompleteConfirmationDialogFragment attached to the dashboard; callers use
     * single() to require exactly one gate, or an empty list for none.
     */
    private fun gates(screen: android.app.Activity) =
        (screen as ProjectActivity).supportFragmentManager.fragments.filterIsInstance<CompleteConfirmationDialogFragment>()

    /**
     * The HSE rules accepted through the dialog and the rules folder reach the server; the next visit
     * has no gate. The gate shows once, also on a repeat visit, and its Cancel leaves the dashboard.
     */
    @Test
    fun acceptedHseRulesAreNotAskedForAgain() {
        val email = "dashboard-hse@example.com"
        Home.login(email)
        val id = AppRun.SERVER.addProject("Wharf", null, email, "Owner")
        // The folder's id goes into HSERules as organizationHSEFolderId, so accepting the gate
        // leads to that folder.
        val folder = AppRun.SERVER.addFolder(id, null, "HSE rules")
        AppRun.SERVER.setProjectField(id, "HSERules", JsonObject().apply {
            addProperty("enabled", true)
            addProperty("organizationHSEFolderId", folder)
        })
        val home = Home.launch()
        val first = Home.pressRow(home, R.id.project_groups_list_recycler_view, "Wharf")
        // The neutral button cancels the gate, and the dashboard must then finish.
        gates(first).single().requireView().findViewById<View>(R.id.complete_confirmation_neutral_button).performClick()
        AppRun.settle()
        assertTrue(first.isFinishing)
        // Nothing was accepted yet, so the second visit must show the gate again.
        val dashboard = Home.pressRow(home, R.id.project_groups_list_recycler_view, "Wharf")
        gates(dashboard).single().requireView().findViewById<View>(R.id.complete_confirmation_positive_button).performClick()
        AppRun.settle()
        // The positive button starts the document browser; that intent is started by hand so that
        // its accept button can be pressed.
        val open = shadowOf(dashboard).nextStartedActivity
        val browser = AppRun.start(open)
        browser.findViewById<View>(R.id.document_browser_accept_button).performClick()
        AppRun.settle()
        // The browser's result is fed back to the dashboard by hand, after which no gate fragment
        // may remain.
        shadowOf(dashboard).receiveResult(open, shadowOf(browser).resultCode, shadowOf(browser).resultIntent)
        AppRun.settle()
        assertEquals(listOf<Any>(), gates(dashboard))

        // On a third visit the rules are already accepted, so no fragment with the gate's tag may
        // be present.
        val again = Home.pressRow(home, R.id.project_groups_list_recycler_view, "Wharf")
        assertEquals(ProjectActivity::class.java, again.javaClass)
        assertNull((again as ProjectActivity).supportFragmentManager.findFragmentByTag(CompleteConfirmationDialogFragment.TAG))
    }

    /** An RFI link without a scheme, on a device where nothing opens it, leaves the dashboard running. */
    @Test
    fun anRfiLinkThatNoAppOpensKeepsTheDashboard() {
        val email = "dashboard-rfi@example.com"
        Home.login(email)
        val id = AppRun.SERVER.addProject("Lock", null, email, "Owner")
        // The RFI URL has no scheme, so no activity on the device resolves it.
        AppRun.SERVER.setProjectField(id, "rfiUrl", com.google.gson.JsonPrimitive("www.example.com/rfi"))
        AppRun.SERVER.setProjectField(id, "RFIDetails", JsonObject().apply {
            addProperty("enabled", true)
            add("permissionsBundle", JsonObject().apply { addProperty("canView", true) })
        })
        val dashboard = Home.pressRow(Home.launch(), R.id.project_groups_list_recycler_view, "Lock")
        // With checkActivities(true), starting an intent that no activity resolves throws, as it
        // would on a device with no app to open it.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        // follow is false because no new screen is expected; the dashboard must keep running after
        // the failed start.
        Home.pressRow(dashboard, R.id.project_recycler_view, "RFI", follow = false)
        assertFalse(dashboard.isFinishing)
    }
}
