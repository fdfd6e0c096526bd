/*
 * Drives the members screen end to end against the shared test server. invited() logs in, creates
 * a project on the server and walks from home to the project dashboard and then to the members
 * screen. It opens the invitation screen, types an address and picks a role on the roles screen.
 * Each activity result is handed back by hand, because Robolectric does not pass results between
 * activities on its own. rowMenu() finds a row by its rendered text and clicks one item of that
 * row's popup. The test then resends and removes the invitation, and finally checks the dial
 * intent sent by the Call item.
 */
package no.sylador.projects

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.widget.EditText
import android.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import no.sylador.AppRun
import no.sylador.R
import no.sylador.checklists.Checklists
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu

/**
 * On the members screen the row of a member just invited offers, from its menu,
 * to resend the invitation or to remove the invited member (the invitation is withdrawn); the
 * menu shows on invitation and member rows, and a member's Call opens the dialer.
 */
@RunWith(RobolectricTestRunner::class)
class ProjectMembersInvitationTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            AppRun.SERVER.baseUrl()
        }
    }

    /** The members screen of a new project after inviting invitee as Supervisor through the app; and the project id. */
    private fun invited(email: String, project: String, invitee: String): Pair<Activity, String> {
        // The phone number given here is the one the Call step at the end expects to find in the
        // dial intent.
        Home.login(email, "+4791234567")
        // The project is created straight on the server with the logged-in user as Owner, and its
        // id is kept for server-side lookups.
        val id = AppRun.SERVER.addProject(project, null, email, "Owner")
        val dashboard = Home.pressRow(Home.launch(), R.id.project_groups_list_recycler_view, project)
        val members = Home.pressRow(dashboard, R.id.project_recycler_view, dashboard.getString(R.string.project_card_members))
        // The add action starts the invitation screen for a result.
        members.onOptionsItemSelected(RoboMenuItem(R.id.action_work_order_add))
        AppRun.settle()
        // Drains started activities until it reaches one with an explicit component, which skips
        // implicit intents such as a permission request. first throws NoSuchElementException if
        // the queue runs out before it finds one.
        val open = generateSequence { shadowOf(members).nextStartedActivityForResult }.first { it.intent.component != null }
        val invitation = AppRun.start(open.intent)
        invitation.findViewById<EditText>(R.id.project_members_invitation_custom_address_input_edit_text).setText(invitee)
        AppRun.settle()
        // Clicking invite starts the roles screen for a result.
        invitation.findViewById<View>(R.id.project_members_invitation_custom_address_invite_button).performClick()
        AppRun.settle()
        val request = generateSequence { shadowOf(invitation).nextStartedActivityForResult }.first { it.intent.component != null }
        val roles = AppRun.start(request.intent)
        // The role row is pressed without following to another screen. Picking a role only sets
        // the roles screen's result, which is read from its shadow on the next line.
        Home.pressRow(roles, R.id.project_members_roles_recycler_view, "Supervisor", follow = false)
        // Results travel inward first: the roles result goes to the invitation screen, which then
        // sets its own result. That result is forwarded to the members screen, so swapping these
        // two steps would hand the members screen a result that was never set.
        shadowOf(invitation).receiveResult(request.intent, shadowOf(roles).resultCode, shadowOf(roles).resultIntent)
        AppRun.settle()
        shadowOf(members).receiveResult(open.intent, shadowOf(invitation).resultCode, shadowOf(invitation).resultIntent)
        AppRun.settle()
        // Returns the members screen, now showing the invited row, paired with the server's
        // project id.
        return members to id
    }

    /** Picks the item of the menu of the row that shows text (the invited member's row shows no e-mail). */
    private fun rowMenu(members: Activity, text: String, item: Int) {
        val list = members.findViewById<RecyclerView>(R.id.project_members_recycler_view)
        // Only laid-out children are searched, so the row must be on screen, and first throws if
        // no row's description contains text. The invited row shows no address, so it is matched
        // by its role instead.
        val more = (0 until list.childCount).map { list.getChildAt(it) }.first { AppRun.describe(it).contains(text) }
            .findViewById<View>(R.id.project_member_settings_action)
        // The overflow button must be visible for the menu to be offered on this row.
        assertTrue(more.isShown)
        more.performClick()
        // Fetches the popup that the click just showed.
        val popup: PopupMenu = ShadowPopupMenu.getLatestPopupMenu()
        assertTrue(popup.menu.findItem(item).isVisible)
        // The item click goes straight to the popup's listener, because the popup is not rendered
        // for a real click.
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(item))
        AppRun.settle()
    }

    @Test
    fun resendThenRemoveAnInvitedMember() {
        // Grants the call permission and reports a telephony feature before any screen is built,
        // for the Call step at the end.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE)
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true)
        val (members, projectId) = invited("members-resend@example.com", "Lock", "gunn@example.com")
        // The server's invitation id lets the resend count be read directly.
        val invitationId = AppRun.SERVER.invitationId(projectId, "gunn@example.com")

        rowMenu(members, "Supervisor", R.id.project_member_resend_invitation)
        // Exactly one resend is recorded on the server.
        assertEquals(1, AppRun.SERVER.invitationResends(invitationId))
        assertEquals(members.getString(R.string.auto_removed_user), Checklists.snackbar())

        // Removing asks for confirmation, and the positive button of the latest dialog accepts it.
        rowMenu(members, "Supervisor", R.id.project_member_remove)
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(DialogAction.POSITIVE).performClick()
        AppRun.settle()
        // Once the removal is confirmed, the server's resend lookup answers -1 for this invitation
        // id.
        assertEquals(-1, AppRun.SERVER.invitationResends(invitationId))

        // The logged-in member's own row is matched by its display name.
        rowMenu(members, "Ann Berg", R.id.project_member_call)
        val dial = generateSequence { shadowOf(members).nextStartedActivity }.first { it.action == Intent.ACTION_DIAL }
        // The dial URI carries the number given at login.
        assertEquals("tel:+4791234567", dial.dataString)
    }
}
