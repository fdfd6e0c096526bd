/*
 * Tests the project dashboard's check-in toggle and the home screen's checked-in banner. onSite
 * grants location permissions and gives the fake fused provider a fix at 59.91, 10.75. It then
 * creates the owner's project with check-ins enabled and opens its dashboard. When settings are
 * given, it also stores them and sets a geofence centred away from that fix. toggle presses the
 * toggle and returns the text of the dialog it opens, and each test then presses a dialog button
 * and reads the active check-in back from the server.
 */
package no.sylador.worklog

import android.Manifest
import android.app.Activity
import android.location.Location
import android.view.View
import com.google.gson.JsonObject
import io.reactivex.schedulers.Schedulers
import no.sylador.App
import no.sylador.AppRun
import no.sylador.R
import no.sylador.domain.repository.check_in_out.model.CreateCheckInRequest
import no.sylador.presentation.project_check_in_out.check_in_edit_single.CheckInEditActivity
import no.sylador.services.FakePlayServices
import no.sylador.services.Session
import org.joda.time.DateTime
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The dashboard's check-in toggle checks the user in at the device's location and
 * out again; outside the project's geofence it offers another dialog. The home screen's banner
 * shows the user's active check-in.
 */
@RunWith(RobolectricTestRunner::class)
class CheckInToggleTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            AppRun.SERVER.baseUrl()
        }
    }

    /** A project with check-ins on, location granted and the device at a fix; returns {email, dashboard}. */
    private fun onSite(project: String, settings: JsonObject? = null): Pair<String, Activity> {
        val app = RuntimeEnvironment.getApplication()
        // Both fine and coarse location are granted before the dashboard opens.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // The fake's lastLocation has accuracy 10 and the current time, so it is a fresh fix.
        FakePlayServices.install(app).lastLocation =
            Location("fused").apply { latitude = 59.9100; longitude = 10.7500; accuracy = 10f; time = System.currentTimeMillis() }
        val (email, projectId) = Worklog.owner("toggle", project)
        // checkinDetails turns check-ins on and carries its own permissions bundle with canView.
        AppRun.SERVER.setProjectField(projectId, "checkinDetails", JsonObject().apply {
            addProperty("enabled", true)
            add("permissionsBundle", JsonObject().apply { addProperty("canView", true) })
        })
        if (settings != null) AppRun.SERVER.setProjectField(projectId, "projectSettings", settings)
        // The geofence centre is 60.5, 11.0 with radius 150, while the fix is at 59.91, 10.75:
        // about 0.59 degrees of latitude apart, roughly 65 km, so the device is far outside the
        // fence.
        if (settings != null) AppRun.SERVER.setGeofencingRegion(projectId, 60.5, 11.0, 150f)
        return email to Worklog.dashboard(project)
    }

    private fun toggle(dashboard: Activity): String {
        dashboard.findViewById<View>(R.id.toggle_check_in_out_clickable_layout).performClick()
        AppRun.settle()
        // getLatestDialog returns the most recently shown dialog, and the text of its decor view
        // is what the assertions search.
        return AppRun.describe(ShadowDialog.getLatestDialog().window!!.decorView)
    }

    @Test
    fun toggleChecksInAtTheLocationAndOut() {
        val (email, dashboard) = onSite("Quay")
        assertTrue(dashboard.findViewById<View>(R.id.toggle_checked_in).isShown)

        val checkIn = toggle(dashboard)
        assertTrue(checkIn, checkIn.contains("You will be checked in at Quay"))
        // The first press confirms the check-in, after which the server holds an active check-in
        // for the email.
        pressDialogButton()
        assertNotNull(AppRun.SERVER.activeCheckIn(email))

        val checkOut = toggle(dashboard)
        assertTrue(checkOut, checkOut.contains("You checked in at Quay"))
        pressDialogButton()
        assertNull(AppRun.SERVER.activeCheckIn(email))
    }

    /** A dashboard opened again knows the user's check-in there, and its toggle checks it out. */
    @Test
    fun aDashboardOpenedAgainChecksOutTheCheckInMadeThere() {
        val (email, first) = onSite("Jetty")
        toggle(first)
        pressDialogButton()
        assertNotNull(AppRun.SERVER.activeCheckIn(email))

        // A new dashboard activity for the same project carries no state from the first one, yet
        // its toggle must still offer the check-out.
        val again = Worklog.dashboard("Jetty")
        val checkOut = toggle(again)
        assertTrue(checkOut, checkOut.contains("You checked in at Jetty"))
        pressDialogButton()
        assertNull(AppRun.SERVER.activeCheckIn(email))
    }

    @Test
    fun outsideTheGeofenceTheToggleAsksBeforeCheckingIn() {
        val (email, dashboard) = onSite("Rampart", JsonObject().apply { addProperty("geofencingModuleEnabled", true) })

        val outside = toggle(dashboard)
        // Outside the fence, the dialog asks "Check in at Rampart at" instead of the usual
        // wording; confirming it still creates a check-in.
        assertTrue(outside, outside.contains("Check in at Rampart at"))
        assertFalse(outside, outside.contains("You will be checked in"))
        pressDialogButton()
        assertNotNull(AppRun.SERVER.activeCheckIn(email))
    }

    /** The toggle's dialog opens the edit screen from the button that says Edit check-in. */
    @Test
    fun theDialogsEditButtonOpensTheEditScreen() {
        val (email, dashboard) = onSite("Dock")
        toggle(dashboard)
        val dialog = ShadowDialog.getLatestDialog()
        // android.R.id.button1 to button3 are an AlertDialog's positive, negative and neutral
        // buttons; single requires exactly one of them to be shown with the label Edit check-in.
        val edit = listOf(android.R.id.button1, android.R.id.button2, android.R.id.button3)
            .map { dialog.findViewById<android.widget.Button>(it) }
            .single { it.isShown && it.text.toString() == "Edit check-in" }
        edit.performClick()
        AppRun.settle()
        assertEquals(CheckInEditActivity::class.java, AppRun.follow(dashboard).javaClass)
        // Opening the edit screen does not itself check the user in.
        assertNull(AppRun.SERVER.activeCheckIn(email))
    }

    @Test
    fun checkedInBannerAtHome() {
        val (_, projectId) = Worklog.owner("banner", "Slipway")
        // The check-in is created through the app's repository, and blockingGet waits for it
        // before the home screen launches.
        App.appComponent.checkInRepository.createCheckIn(projectId, CreateCheckInRequest(startDate = DateTime.now()))
            .subscribeOn(Schedulers.io()).blockingGet()
        val home = no.sylador.projects.Home.launch()
        // Session.await is given the same check the assertion makes, and the banner text is read
        // again after it returns.
        Session.await { AppRun.describe(home.findViewById(R.id.project_groups_list_checked_in_view)).contains("Slipway") }
        val banner = AppRun.describe(home.findViewById(R.id.project_groups_list_checked_in_view))
        assertTrue(banner, banner.contains("Slipway"))
    }
}
