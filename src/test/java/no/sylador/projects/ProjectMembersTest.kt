/*
 * Covers the members card and two ways of inviting from the invitation screen: typing an address,
 * and pressing the invite button on a phone-contact row served by PhoneContacts below. Both paths
 * go from the members screen to the invitation screen and then to the roles screen. The roles
 * result is handed back by hand to the invitation screen. Both tests end by reading the server's
 * pending invitations as address:role strings, so the members screen never needs the invitation
 * screen's result here.
 */
package no.sylador.projects

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Email
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import android.widget.EditText
import no.sylador.AppRun
import no.sylador.R
import no.sylador.presentation.project_members.ProjectMembersActivity
import no.sylador.presentation.project_members_invitation.ProjectMembersInvitationActivity
import no.sylador.presentation.project_members_roles.ProjectMembersRolesActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem

/**
 * The members card lists the project's members; inviting by e-mail goes through
 * the role screen and leaves a pending invitation with that role.
 */
@RunWith(RobolectricTestRunner::class)
class ProjectMembersTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            AppRun.SERVER.baseUrl()
        }
    }

    /**
     * Selects an options item on screen and starts the first explicitly addressed activity it
     * launched. If there is none, first throws NoSuchElementException.
     */
    private fun menu(screen: Activity, id: Int): Activity {
        screen.onOptionsItemSelected(RoboMenuItem(id))
        AppRun.settle()
        // Implicit intents (the contacts permission request) are passed over.
        val next = generateSequence { shadowOf(screen).nextStartedActivity }.first { it.component != null }
        return AppRun.start(next)
    }

    @Test
    fun membersListThenInviteByEmailWithRole() {
        val email = "members@example.com"
        Home.login(email)
        val id = AppRun.SERVER.addProject("Dam", null, email, "Owner")
        // A second user is registered and added as Contributor straight on the server, so the list
        // must show the owner's name beside this user's address.
        Home.register("carl@example.com")
        AppRun.SERVER.addProjectMember(id, "carl@example.com", "Contributor")

        val dashboard = Home.pressRow(Home.launch(), R.id.project_groups_list_recycler_view, "Dam")
        val members = Home.pressRow(dashboard, R.id.project_recycler_view, dashboard.getString(R.string.project_card_members))
        assertEquals(ProjectMembersActivity::class.java, members.javaClass)
        val listed = AppRun.describe(members.window.decorView)
        // The full view description is passed as the assertion message, so a failure shows what
        // was actually listed.
        assertTrue(listed, listed.contains("Ann Berg") && listed.contains("carl@example.com"))

        val invitation = menu(members, R.id.action_work_order_add)
        assertEquals(ProjectMembersInvitationActivity::class.java, invitation.javaClass)
        invitation.findViewById<EditText>(R.id.project_members_invitation_custom_address_input_edit_text).setText("dora@example.com")
        AppRun.settle()
        invitation.findViewById<View>(R.id.project_members_invitation_custom_address_invite_button).performClick()
        AppRun.settle()
        // The invite click starts the roles screen for a result, and implicit intents before it
        // are skipped.
        val request = generateSequence { shadowOf(invitation).nextStartedActivityForResult }.first { it.intent.component != null }
        val roles = AppRun.start(request.intent)
        assertEquals(ProjectMembersRolesActivity::class.java, roles.javaClass)
        // Pressing the role row only sets the roles screen's result, so nothing is followed.
        Home.pressRow(roles, R.id.project_members_roles_recycler_view, "Supervisor", follow = false)
        // Only the invitation screen needs the roles result for the server to record the
        // invitation.
        shadowOf(invitation).receiveResult(request.intent, shadowOf(roles).resultCode, shadowOf(roles).resultIntent)
        AppRun.settle()
        // The single pending invitation carries the typed address and the chosen role.
        assertEquals(listOf("dora@example.com:Supervisor"), AppRun.SERVER.pendingInvitations(id))
    }

    @Test
    fun inviteAPhoneContactWithRole() {
        val email = "members-contacts@example.com"
        Home.login(email)
        val id = AppRun.SERVER.addProject("Canal", null, email, "Owner")
        // Registers the fake provider under the contacts authority, so the invitation screen's
        // contact queries reach it.
        Robolectric.setupContentProvider(PhoneContacts::class.java, "com.android.contacts")
        // The permission is granted before the invitation screen opens, so the contacts can be
        // loaded at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS)

        val dashboard = Home.pressRow(Home.launch(), R.id.project_groups_list_recycler_view, "Canal")
        val members = Home.pressRow(dashboard, R.id.project_recycler_view, dashboard.getString(R.string.project_card_members))
        val invitation = menu(members, R.id.action_work_order_add)
        // Each contact row has its own invite button.
        val contacts = invitation.findViewById<RecyclerView>(R.id.project_members_invitation_recycler_view)
        (0 until contacts.childCount).map { contacts.getChildAt(it) }.single { AppRun.describe(it).contains("erik@example.com") }
            .findViewById<View>(R.id.project_member_invitation_custom_address_invite_button).performClick()
        AppRun.settle()
        // Here the started activity is matched by the roles screen's class name, not just by
        // having a component.
        val request = generateSequence { shadowOf(invitation).nextStartedActivityForResult }
            .first { it.intent.component?.className == ProjectMembersRolesActivity::class.java.name }
        val roles = AppRun.start(request.intent)
        Home.pressRow(roles, R.id.project_members_roles_recycler_view, "Supervisor", follow = false)
        shadowOf(invitation).receiveResult(request.intent, shadowOf(roles).resultCode, shadowOf(roles).resultIntent)
        AppRun.settle()
        // The contact's address is stored with the chosen role.
        assertEquals(listOf("erik@example.com:Supervisor"), AppRun.SERVER.pendingInvitations(id))
    }
}

/** The phone's contacts provider with two people, one of them without an e-mail address. */
class PhoneContacts : ContentProvider() {
    /**
     * A person's position in this list doubles as the contact _ID, and the second person has no
     * address.
     */
    private val people = listOf("Erik Dahl" to "erik@example.com", "Frida Lund" to null)

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
        if (uri.pathSegments.first() == "contacts") {
            // With two people this cursor holds the ids "0" and "1".
            MatrixCursor(arrayOf(ContactsContract.Contacts._ID)).apply { people.indices.forEach { addRow(arrayOf(it.toString())) } }
        } else {
            MatrixCursor(arrayOf(Email.DISPLAY_NAME, Email.DATA)).apply {
                // For id 1 the e-mail cursor stays empty, so only one contact offers an address. A
                // null argument throws, and so does a non-numeric or out-of-range one.
                people[args!![0].toInt()].let { (name, address) -> if (address != null) addRow(arrayOf(name, address)) }
            }
        }

    /**
     * Returning true reports the provider as loaded.
     */
    override fun onCreate() = true
    /**
     * Writes are not backed: insert returns null, and delete and update report zero rows.
     */
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
}
