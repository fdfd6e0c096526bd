/*
 * Drives the profile edit from the home screen's settings menu and checks that the stored last
 * name is shown. It then changes the name, turns on the company switch, fills the company fields
 * and saves, reading the result back from the user repository.
 */
package no.sylador.stub

import android.view.View
import android.widget.EditText
import no.sylador.App
import no.sylador.AppRun
import no.sylador.R
import no.sylador.presentation.account_details.edit_account_details.EditAccountDetailsActivity
import no.sylador.presentation.projects.project_groups.ProjectGroupsActivity
import no.sylador.presentation.settings.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Editing the profile from settings: the stored details come back, a change is saved. */
@RunWith(RobolectricTestRunner::class)
class EditProfileTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            AppRun.SERVER.baseUrl()
        }
    }

    @Test
    fun aUserEditsTheirProfileFromSettings() {
        val email = "edit-profile@stub.example.com"
        // Leaves a logged-in user whose stored last name is Berg, so the launch goes straight to
        // the home screen.
        Screens.signedInUser(email)

        val home = Screens.launch()
        assertEquals(ProjectGroupsActivity::class.java, home.javaClass)
        shadowOf(home).clickMenuItem(R.id.action_settings)
        AppRun.settle()
        // Follows from home to the activity its menu item started.
        val settings = AppRun.follow(home)
        assertEquals(SettingsActivity::class.java, settings.javaClass)
        val edit = Screens.press(settings, R.id.edit_details_container)
        assertEquals(EditAccountDetailsActivity::class.java, edit.javaClass)
        // The form is prefilled with the last name that signedInUser stored.
        assertEquals("Berg", edit.findViewById<EditText>(R.id.last_name_edit_text).text.toString())

        Screens.type(edit, R.id.last_name_edit_text, "Dahl")
        // The HSE card and occupation, kept only for a company, show with the company switch.
        assertFalse(edit.findViewById<View>(R.id.hse_edit_text).isShown)
        // The company fields are filled only after the switch is on.
        edit.findViewById<View>(R.id.company_switch).performClick()
        Screens.type(edit, R.id.company_name_edit_text, "Dahl AS")
        Screens.type(edit, R.id.hse_edit_text, "HSE-7")
        shadowOf(edit).clickMenuItem(R.id.action_done)
        AppRun.settle()
        // Saving finishes the form, and the repository's user then holds both new values.
        assertTrue(edit.isFinishing)
        assertEquals("Dahl", App.appComponent.userRepository.user.lastName)
        assertEquals("HSE-7", App.appComponent.userRepository.user.hseCardNumber)
    }
}
