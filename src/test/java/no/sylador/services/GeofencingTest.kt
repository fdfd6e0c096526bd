/*
 * Drives the app's geofencing end to end under Robolectric against the test server. Each test
 * installs FakePlayServices, signs a user in and creates projects with a geofencing region centred
 * at 59.9101, 10.7502 with radius 150. It then waits for the geofencing service to register those
 * regions once the fake device is moved close by. Transitions go through the fake, and the intent
 * it returns is passed straight into the job service's onHandleWork. Results are read from the
 * notification shadow and from the server, and each asynchronous step is waited on with
 * Session.await, which runs the looper for up to ten seconds.
 */
package no.sylador.services

import android.Manifest
import android.app.NotificationManager
import android.location.LocationManager
import android.view.View
import android.widget.CompoundButton
import com.google.gson.JsonObject
import no.sylador.projects.Home
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertFalse
import org.robolectric.fakes.RoboMenuItem
import android.app.job.JobScheduler
import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import com.google.android.gms.location.Geofence
import no.sylador.App
import no.sylador.AppRun
import no.sylador.R
import no.sylador.service.geofencing.GeofenceTransitionsJobIntentService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The geofences of the user's projects are registered, and their transitions post notifications. */
@RunWith(RobolectricTestRunner::class)
class GeofencingTest {

    companion object {
        /**
         * JUnit requires a BeforeClass method to be static, hence the companion object with
         * JvmStatic; it runs once before this class's tests.
         */
        @BeforeClass
        @JvmStatic
        fun startServer() {
            AppRun.SERVER.baseUrl()
        }
    }

    private val app = RuntimeEnvironment.getApplication()

    /** Registers the user's project regions near the device, as the app does once geofencing (and the project's automatic check-in) is on. */
    private fun registered(gms: FakePlayServices, projectId: String, regionId: String) {
        // Blocks on the io scheduler until the server call completes, so the geofencing service
        // starts only after it.
        App.appComponent.projectsService.unfollowProject(projectId).subscribeOn(Schedulers.io()).blockingAwait()
        App.appComponent.geofencingService.start()
        // Moving the device before the fake reports that the app is listening would leave the
        // service without a location to register regions from.
        Session.await { gms.listening }
        // About 0.0001° of latitude (about 11 m) and 0.0002° of longitude (about 11 m at 60°
        // north) from the centre, so roughly 16 m away, well inside the 150 radius.
        gms.moveTo(59.9100, 10.7500)
        // Registration is asynchronous, so getRegion stays null until the service has stored the
        // region.
        Session.await { App.appComponent.geofencingService.getRegion(regionId) != null }
    }

    /** Delivers a transition as Play services does, then runs the work the receiver enqueued. */
    private fun transition(gms: FakePlayServices, regionId: String, type: Int) {
        // JobIntentService keeps the JobScheduler of the first test's app in a static map.
        (JobIntentService::class.java.getDeclaredField("sClassWorkEnqueuer").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // Keeps the intent that the fake hands to the app, because it is replayed into
        // onHandleWork below.
        val delivered = gms.trigger(regionId, type)
        // Lets the receiver run and enqueue its work before the scheduler is checked.
        AppRun.settle()
        val jobs = app.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        // The receiver must have enqueued GeofenceTransitionsJobIntentService as job 573; the !!
        // fails the test if no such job is pending.
        assertEquals(GeofenceTransitionsJobIntentService::class.java.name, jobs.getPendingJob(573)!!.service.className)
        // The pending job is never run by the scheduler; a fresh service instance is built
        // instead.
        val service = Robolectric.buildService(GeofenceTransitionsJobIntentService::class.java).create().get()
        // onHandleWork is protected in JobIntentService, so it is called by reflection; invoking
        // the base declaration dispatches to the subclass and handles the transition
        // synchronously.
        JobIntentService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java)
            .apply { isAccessible = true }.invoke(service, delivered)
    }

    /**
     * Returns null while nothing is posted under this id, and the await conditions below depend on
     * that.
     */
    private fun notification(id: Int) =
        shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).getNotification(id)

    @Test
    fun enteringAProjectRegionChecksInAndPostsTheCheckInNotification() {
        val gms = FakePlayServices.install(app)
        val email = Session.signIn("geofence")
        val projectId = AppRun.SERVER.addProject("Harbour", null, email, "Owner")
        val regionId = AppRun.SERVER.setGeofencingRegion(projectId, 59.9101, 10.7502, 150f)

        registered(gms, projectId, regionId)
        assertTrue(gms.geofences.containsKey(regionId))

        transition(gms, regionId, Geofence.GEOFENCE_TRANSITION_ENTER)

        // Read without waiting, so the check-in notification must already be posted when
        // transition returns.
        val posted = notification(1011)
        assertEquals(app.getString(R.string.auto_checkin_check_in_title), shadowOf(posted).contentTitle)
        // single() also fails unless the notification carries exactly one action.
        assertEquals(app.getString(R.string.auto_checkin_not_on_site_action), posted.actions.single().title)
        // The check-in reaches the server later than the notification, so it is awaited.
        Session.await { AppRun.SERVER.activeCheckIn(email) != null }
        // The server must record exactly one visit for this project, an enter.
        assertEquals(listOf("enter"), AppRun.SERVER.regionVisits(email, projectId))
    }

    @Test
    fun leavingTheRegionPostsTheCheckOutNotificationAndStopRemovesTheGeofences() {
        val gms = FakePlayServices.install(app)
        val email = Session.signIn("geofence-exit")
        val projectId = AppRun.SERVER.addProject("Harbour", null, email, "Owner")
        val regionId = AppRun.SERVER.setGeofencingRegion(projectId, 59.9101, 10.7502, 150f)
        registered(gms, projectId, regionId)
        transition(gms, regionId, Geofence.GEOFENCE_TRANSITION_ENTER)
        // The exit is sent only after the enter's check-in exists on the server.
        Session.await { AppRun.SERVER.activeCheckIn(email) != null }

        transition(gms, regionId, Geofence.GEOFENCE_TRANSITION_EXIT)
        // The check-out notification is posted asynchronously, unlike the check-in one above.
        Session.await { notification(1012) != null }

        assertEquals(app.getString(R.string.auto_checkin_check_out_title), shadowOf(notification(1012)).contentTitle)
        Session.await { AppRun.SERVER.activeCheckIn(email) == null }
        assertNull(AppRun.SERVER.activeCheckIn(email))

        // Stopping must clear both the fake's geofences and the service's stored region, each
        // awaited separately.
        App.appComponent.geofencingService.stop()
        Session.await { gms.geofences.isEmpty() }
        assertTrue(gms.geofences.isEmpty())
        Session.await { App.appComponent.geofencingService.getRegion(regionId) == null }
        assertNull(App.appComponent.geofencingService.getRegion(regionId))
        // Stopping leaves the earlier check-in notification posted.
        assertNotNull(notification(1011))
    }

    /** The project's settings, opened from the launcher through its dashboard's menu. */
    private fun settings(project: String): android.app.Activity {
        // Opens the launcher and presses the project's row, which shows the project dashboard.
        val dashboard = Home.pressRow(Home.launch(), R.id.project_groups_list_recycler_view, project)
        dashboard.onOptionsItemSelected(RoboMenuItem(R.id.menu_project_settings))
        AppRun.settle()
        // Returns the activity that the dashboard started, which is the settings screen.
        return AppRun.follow(dashboard)
    }

    /**
     * Automatic check-in switched on in the settings is stored, shown again, and keeps the geofences until
     * switched off. Only the projects where it is on get geofences; switching one off removes its own at
     * once and keeps the other's.
     */
    @Test
    fun automaticCheckInKeepsTheGeofencesUntilSwitchedOff() {
        val gms = FakePlayServices.install(app)
        // This test drives the settings UI, so location permission and the GPS provider are set up
        // before any switch is pressed.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val email = "auto-checkin@example.com"
        Home.login(email)
        // Maps each project name to its region id; every project's permissions bundle allows both
        // enabling and disabling watching.
        val regions = listOf("Marina", "Dock", "Slip").associateWith { name ->
            val projectId = AppRun.SERVER.addProject(name, null, email, "Owner")
            AppRun.SERVER.setProjectField(projectId, "geofencingDetails", JsonObject().apply {
                add("permissionsBundle", JsonObject().apply { addProperty("canEnableWatching", true); addProperty("canDisableWatching", true) })
            })
            AppRun.SERVER.setGeofencingRegion(projectId, 59.9101, 10.7502, 150f)
        }

        // Only Marina and Dock are switched on; Slip is never switched on and must never get a
        // geofence.
        for (project in listOf("Marina", "Dock")) {
            val switch = settings(project).findViewById<View>(R.id.project_settings_auto_check_in_switch)
            assertTrue(switch.isShown)
            switch.performClick()
            AppRun.settle()
        }
        Session.await { gms.listening }
        gms.moveTo(59.9100, 10.7500)
        // Waits for at least two, then requires exactly these two keys, so a geofence for Slip
        // would fail the assertion.
        Session.await { gms.geofences.size >= 2 }
        assertEquals(setOf(regions["Marina"], regions["Dock"]), gms.geofences.keys)

        val again = settings("Marina")
        val switch = again.findViewById<CompoundButton>(R.id.project_settings_auto_check_in_switch)
        // The stored setting must come back as checked when the screen is opened again.
        assertTrue(switch.isChecked)

        switch.performClick()
        AppRun.settle()
        // Waits for the removal, then requires that only Dock's geofence is left.
        Session.await { gms.geofences.size < 2 }
        assertEquals(setOf(regions["Dock"]), gms.geofences.keys)
        // Relaunching the home screen must not register Marina's geofence again.
        Home.launch()
        AppRun.settle()
        assertEquals(setOf(regions["Dock"]), gms.geofences.keys)
        assertFalse(settings("Marina").findViewById<CompoundButton>(R.id.project_settings_auto_check_in_switch).isChecked)
    }
}
