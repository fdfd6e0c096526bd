/*
 * Exercises the settings screens reached from the home options menu. The tests cover showing the
 * user and signing out, keeping a notification work day, listing licences and opening one, and the
 * demo-project switch. Each test logs in, launches home, picks the settings item and follows the
 * activity it started. AppRun.settle() after every click lets queued work finish before the next
 * check. Confirmations are driven through ShadowDialog.getLatestDialog(), so each one must be the
 * last dialog shown.
 */
package no.sylador.projects

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import no.sylador.presentation.settings.notifications.NotificationSettingsActivity
import org.robolectric.RuntimeEnvironment
import androidx.appcompat.app.AlertDialog
import com.google.gson.JsonPrimitive
import no.sylador.App
import no.sylador.AppRun
import no.sylador.R
import no.sylador.presentation.registration.RegistrationActivity
import no.sylador.presentation.settings.SettingsActivity
import no.sylador.presentation.settings.licenses.LicensesActivity
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog

/**
 * Settings from the home menu show the user and signing out ends the session; a
 * work day changed in the notification settings is kept.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            AppRun.SERVER.baseUrl()
        }
    }

    @Test
    fun settingsShowTheUserAndSignOutReturnsToRegistration() {
        Home.login("settings@example.com")
        val home = Home.launch()
        home.onOptionsItemSelected(RoboMenuItem(R.id.action_settings))
        AppRun.settle()
        // Follows the activity that the settings item started.
        val settings = AppRun.follow(home)
        assertEquals(SettingsActivity::class.java, settings.javaClass)
        val shown = AppRun.describe(settings.window.decorView)
        assertTrue(shown, shown.contains("settings@example.com"))

        // Sign out first shows a confirmation dialog, which is accepted on the next line.
        settings.findViewById<View>(R.id.sign_out_container).performClick()
        AppRun.settle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppRun.settle()
        // After the confirmation, settings moves on to registration.
        assertEquals(RegistrationActivity::class.java, AppRun.follow(settings).javaClass)
        // The stored user id is left empty after signing out.
        assertEquals("", App.appComponent.userRepository.userId)
    }

    @Test
    fun aWorkDayToggledInNotificationSettingsStaysToggled() {
        Home.login("notification-settings@example.com")
        val home = Home.launch()
        home.onOptionsItemSelected(RoboMenuItem(R.id.action_settings))
        AppRun.settle()
        val settings = AppRun.follow(home)
        settings.findViewById<View>(R.id.notifications_container).performClick()
        AppRun.settle()
        val notifications = AppRun.follow(settings)
        assertEquals(NotificationSettingsActivity::class.java, notifications.javaClass)
        // Keeps the checkbox state from before the click, so the test holds whichever default
        // Saturday has.
        val saturday = notifications.findViewById<CheckBox>(R.id.saturday_checkbox).isChecked
        notifications.findViewById<View>(R.id.saturday_checkbox).performClick()
        AppRun.settle()

        // A fresh instance of the screen has to read the stored value, which shows the change was
        // saved and not only drawn.
        val again = AppRun.start(Intent(RuntimeEnvironment.getApplication(), NotificationSettingsActivity::class.java))
        assertEquals(!saturday, again.findViewById<CheckBox>(R.id.saturday_checkbox).isChecked)
    }

    @Test
    fun licencesListTheBundledLibrariesAndOpenTheirLicence() {
        Home.login("licences@example.com")
        val home = Home.launch()
        home.onOptionsItemSelected(RoboMenuItem(R.id.action_settings))
        AppRun.settle()
        val settings = AppRun.follow(home)
        settings.findViewById<View>(R.id.licenses_container).performClick()
        AppRun.settle()
        val licences = AppRun.follow(settings)
        assertEquals(LicensesActivity::class.java, licences.javaClass)
        // Only the list itself is described, so the library name and its licence must both appear
        // in the rows.
        val shown = AppRun.describe(licences.findViewById(R.id.licenses_recycler_view))
        assertTrue(shown, shown.contains("RxJava") && shown.contains("Apache License 2.0"))

        // The row is pressed without following, because the licence page is read from the started
        // intent.
        Home.pressRow(licences, R.id.licenses_recycler_view, "RxJava", follow = false)
        // nextStartedActivity is read once, so the licence page must be the first activity this
        // screen started.
        assertEquals("https://www.apache.org/licenses/LICENSE-2.0", shadowOf(licences).nextStartedActivity.dataString)
    }

    /**
     * The demo switch shows while the server holds demo projects, and joins and leaves them;
     * "Hide" on a demo project's row leaves them too, once confirmed.
     */
    @Test
    fun theDemoSwitchJoinsAndLeavesTheDemoProjects() {
        // A separate owner creates the project, and the server then marks it as a demo. The user
        // logging in next is therefore not a member of it.
        Home.register("demo-owner@example.com")
        val demo = AppRun.SERVER.addProject("Demo site", null, "demo-owner@example.com", "Owner")
        AppRun.SERVER.setProjectField(demo, "type", JsonPrimitive("demo"))
        Home.login("settings-demo@example.com")
        val home = Home.launch()
        // Three rounds flip the switch to joined, then left, then joined again, and each round's
        // expected list state is the loop variable.
        for (joined in listOf(true, false, true)) {
            home.onOptionsItemSelected(RoboMenuItem(R.id.action_settings))
            AppRun.settle()
            // The settings request is captured before following, so its result can be delivered
            // back to home.
            val request = shadowOf(home).nextStartedActivityForResult
            val settings = AppRun.follow(home)
            // The demo option must stay visible in every round while the server holds the demo
            // project.
            assertEquals(View.VISIBLE, settings.findViewById<View>(R.id.demo_container).visibility)
            settings.findViewById<View>(R.id.should_show_demo_switch).performClick()
            AppRun.settle()
            // Closes settings, and its result is then handed to home by hand, after which the list
            // must match the round's state.
            settings.onBackPressed()
            shadowOf(home).receiveResult(request.intent, shadowOf(settings).resultCode, shadowOf(settings).resultIntent)
            AppRun.settle()
            assertEquals(joined, AppRun.describe(home.findViewById(R.id.project_groups_list_recycler_view)).contains("Demo site"))
        }
        // The loop ends joined, so the demo row and its Hide button are on screen.
        val hide = home.findViewById<View>(R.id.project_hide_demo_button)
        assertTrue(hide.isShown)
        hide.performClick()
        AppRun.settle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The dialog must carry the check-out-all warning title before it is confirmed.
        assertTrue(AppRun.describe(dialog.window!!.decorView).contains(home.getString(R.string.project_groups_list_check_out_all_warning_title)))
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppRun.settle()
        // Once confirmed, the server holds no role for this user on the demo project, and the home
        // list drops it.
        assertEquals(null, AppRun.SERVER.projectRole(demo, "settings-demo@example.com"))
        assertFalse(AppRun.describe(home.findViewById(R.id.project_groups_list_recycler_view)).contains("Demo site"))
    }
}
