/*
 * Walks a new user from the launcher through registration and the account details form to the
 * project list, then adds a project on the server and refreshes. A second test registers an
 * address first and checks that signing up with it keeps the registration screen open and shows
 * the already-exists message.
 */
package no.sylador.stub

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import no.sylador.AppRun
import no.sylador.R
import no.sylador.presentation.account_details.registration_account_details.RegistrationAccountDetailsActivity
import no.sylador.presentation.projects.project_groups.ProjectGroupsActivity
import no.sylador.presentation.registration.RegistrationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Sign-up from the launcher against the stand-in server: a
 * user registers, is logged in, completes the profile and sees their project list, empty and then
 * with a project made for them.
 */
@RunWith(RobolectricTestRunner::class)
class SignUpFlowTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            AppRun.SERVER.baseUrl()
        }
    }

    @Test
    fun aNewUserSignsUpCompletesTheProfileAndSeesTheirProjects() {
        val email = "sign-up@stub.example.com"
        val registration = Screens.launch()
        assertEquals(RegistrationActivity::class.java, registration.javaClass)
        Screens.type(registration, R.id.email_edit_text, email)
        // Seven characters keep the create button disabled; the eight-character password below
        // enables it.
        Screens.type(registration, R.id.password_edit_text, "passwor")
        assertFalse(registration.findViewById<View>(R.id.create_account_button).isEnabled)
        Screens.type(registration, R.id.password_edit_text, "password")
        assertTrue(registration.findViewById<View>(R.id.create_account_button).isEnabled)

        val details = Screens.press(registration, R.id.create_account_button)
        assertEquals(RegistrationAccountDetailsActivity::class.java, details.javaClass)
        Screens.type(details, R.id.first_name_edit_text, "Ann")
        Screens.type(details, R.id.last_name_edit_text, "Berg")
        // With a first and last name but no phone number, finish stays disabled.
        assertFalse(details.findViewById<View>(R.id.finish_button).isEnabled)
        Screens.type(details, R.id.phone_number_edit_text, "+47 22 33 44 55")

        val home = Screens.press(details, R.id.finish_button)
        assertEquals(ProjectGroupsActivity::class.java, home.javaClass)
        val list = home.findViewById<RecyclerView>(R.id.project_groups_list_recycler_view)
        // No project exists for this user yet.
        assertEquals(0, list.adapter!!.itemCount)

        // The project is added on the server only, so the list shows it only after the refresh
        // below.
        AppRun.SERVER.addProject("Harbour bridge", null, email, "Owner")
        Screens.press(home, R.id.empty_state_projects_list_refresh_button)
        // Looks for the project's name in the text that AppRun.describe gives for the list.
        assertTrue(AppRun.describe(list).contains("Harbour bridge"))
    }

    @Test
    fun signingUpWithATakenAddressSaysTheUserExists() {
        Screens.registeredUser("taken@stub.example.com", "password1")
        val registration = Screens.launch()
        Screens.type(registration, R.id.email_edit_text, "taken@stub.example.com")
        Screens.type(registration, R.id.password_edit_text, "password2")

        // press returns the same activity, so the create button started no other screen.
        assertEquals(registration, Screens.press(registration, R.id.create_account_button))
        // The message is looked for in the text of the whole window rather than in a dialog.
        assertTrue(AppRun.describe(registration.window.decorView).contains(registration.getString(R.string.registration_user_already_exists)))
    }
}
