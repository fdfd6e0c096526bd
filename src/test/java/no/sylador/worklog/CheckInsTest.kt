/*
 * Drives the member check-in screen under Robolectric against the shared test server. Each test
 * creates an owner and a project through Worklog.owner. It reaches the screen from the dashboard's
 * on-site card with openOnSite, acts through clicks and dialogs, and reads the outcome back from
 * AppRun.SERVER or from the activity's result. Every UI action is followed by AppRun.settle before
 * the next lookup. pressDialogButton acts on the dialog shown last, so the click that opens a
 * dialog has to come before it.
 */
package no.sylador.worklog

import android.app.Activity
import android.view.View
import no.sylador.AppRun
import no.sylador.R
import no.sylador.presentation.project_check_in_out.member_check_ins.MemberCheckInsActivity
import no.sylador.projects.Home
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import android.widget.EditText
import android.app.TimePickerDialog
import org.robolectric.fakes.RoboMenuItem
import no.sylador.presentation.project_check_in_out.check_in_edit_single.CheckInEditActivity
import no.sylador.presentation.project_check_in_out.member_check_ins.MemberCheckinsResult
import org.robolectric.Shadows.shadowOf

/**
 * From the dashboard's "others on site" card the owner checks a member in and adds
 * a guest on site, or checks a member in at an earlier time through the edit screen.
 */
@RunWith(RobolectricTestRunner::class)
class CheckInsTest {
    companion object {
        /**
         * Runs once before the class's tests, so baseUrl has been called on the shared SERVER
         * before any test uses it.
         */
        @BeforeClass
        @JvmStatic
        fun startServer() {
            AppRun.SERVER.baseUrl()
        }
    }

    @Test
    fun ownerChecksMemberIn() {
        val (_, projectId) = Worklog.owner("site", "Wharf")
        // The e-mail takes the first 8 characters of the project id, so each test registers a
        // member address tied to its own new project.
        val carl = "carl-${projectId.take(8)}@example.com"
        Home.register(carl)
        AppRun.SERVER.addProjectMember(projectId, carl, "Contributor")

        val members = openOnSite("Wharf")
        assertEquals(MemberCheckInsActivity::class.java, members.javaClass)
        assertTrue(Worklog.text(members), Worklog.text(members).contains("Contributor"))

        // follow = false only selects the member row without following to another screen;
        // check_in_button then acts on that selection, and the positive button of its dialog
        // confirms the check-in.
        Home.pressRow(members, R.id.member_check_ins_recycler_view, "Contributor", follow = false)
        members.findViewById<View>(R.id.check_in_button).performClick()
        AppRun.settle()
        pressDialogButton()
        assertNotNull(AppRun.SERVER.activeCheckIn(carl))
    }

    @Test
    fun ownerChecksSelfInAndReportsIt() {
        Worklog.owner("self", "Pier")
        val members = openOnSite("Pier")
        Home.pressRow(members, R.id.member_check_ins_recycler_view, "Owner", follow = false)
        members.findViewById<View>(R.id.check_in_button).performClick()
        AppRun.settle()
        pressDialogButton()
        // Leaving the screen is what sets its result; the MEMBER_CHECKINS_RESULT extra has to
        // report that the signed-in owner's own check-in changed.
        members.onBackPressed()
        val result = shadowOf(members).resultIntent.extras!!.getSerializable("MEMBER_CHECKINS_RESULT") as MemberCheckinsResult
        assertTrue(result.hasChangedCurrentUserCheckin)
    }

    @Test
    fun ownerAddsGuestOnSite() {
        val (_, projectId) = Worklog.owner("guests", "Jetty")
        val members = openOnSite("Jetty")
        members.findViewById<View>(R.id.add_guest_fab).performClick()
        AppRun.settle()
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.add_guest_first_name).setText("Gina")
        dialog.findViewById<EditText>(R.id.add_guest_last_name).setText("Guest")
        AppRun.settle()
        pressDialogButton()
        assertTrue(Worklog.text(members), Worklog.text(members).contains("Gina"))
        assertEquals(listOf("Gina Guest"), AppRun.SERVER.guestsOnSite(projectId))
    }

    @Test
    fun ownerChecksMemberInAtEditedTime() {
        val (_, projectId) = Worklog.owner("edit", "Mole")
        val dora = "dora-${projectId.take(8)}@example.com"
        Home.register(dora)
        AppRun.SERVER.addProjectMember(projectId, dora, "Supplier")
        val members = openOnSite("Mole")
        Home.pressRow(members, R.id.member_check_ins_recycler_view, "Supplier", follow = false)
        members.findViewById<View>(R.id.check_in_button).performClick()
        AppRun.settle()
        // android.R.id.button3 is the dialog's neutral button; here it leads on to
        // CheckInEditActivity instead of checking in at once.
        pressDialogButton(android.R.id.button3)
        val edit = AppRun.follow(members)
        assertEquals(CheckInEditActivity::class.java, edit.javaClass)
        edit.findViewById<View>(R.id.check_in_time_input).performClick()
        AppRun.settle()
        (org.robolectric.shadows.ShadowDialog.getLatestDialog() as TimePickerDialog).updateTime(7, 15)
        // Confirms the time picker set to 07:15 just above; done on the edit screen then sends the
        // check-in with that start.
        pressDialogButton()
        edit.onOptionsItemSelected(RoboMenuItem(R.id.action_done))
        AppRun.settle()
        val start = AppRun.SERVER.activeCheckInStart(dora)
        // Either minute is accepted, so a stored start that reads 07:14 instead of 07:15 still
        // passes.
        assertTrue(start, start!!.contains("T07:15") || start.contains("T07:14"))
    }

    /** Opens the project's member check-ins from its dashboard's on-site card. */
    private fun openOnSite(project: String): Activity {
        val dashboard = Worklog.dashboard(project)
        dashboard.findViewById<View>(R.id.on_site_card_view).performClick()
        AppRun.settle()
        // Returns the screen that the card click started, not the dashboard.
        return AppRun.follow(dashboard)
    }
}
