package no.sylador.issues

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import no.sylador.AppRun
import no.sylador.R
import no.sylador.projects.Home
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Issue 9 job 4: the chat's title opens the issue details, which load and show the issue; issue 18: its visibility dialog. */
@RunWith(RobolectricTestRunner::class)
class IssueDetailsTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            AppRun.SERVER.baseUrl()
        }
    }

    @Test
    fun detailsShowTheIssue() {
        val email = "issue-details2@example.com"
        Home.login(email)
        val id = AppRun.SERVER.addProject("Kiln", null, email, "Owner")
        AppRun.SERVER.addIssue(id, email, "Cracked brick", "Row 4")
        val chat = Home.pressRow(Issues.open("Kiln"), R.id.issues_recycler_view, "Cracked brick")
        chat.findViewById<View>(R.id.toolbar).performClick()
        AppRun.settle()
        val shown = AppRun.describe(AppRun.follow(chat).window.decorView)
        assertTrue(shown, shown.contains("title: Cracked brick") && !shown.contains("Something went wrong"))
        // The author line stands in the title section; the details after it are filled too.
        assertTrue(shown, shown.contains("created_by: Created by") && shown.contains("description: Row 4"))
    }

    @Test
    fun visibilityDialogAsks() {
        val email = "issue-visibility@example.com"
        Home.login(email)
        val id = AppRun.SERVER.addProject("Silo", null, email, "Owner")
        AppRun.SERVER.addIssue(id, email, "Rusty ladder", "Bay 2")
        val chat = Home.pressRow(Issues.open("Silo"), R.id.issues_recycler_view, "Rusty ladder")
        chat.findViewById<View>(R.id.toolbar).performClick()
        AppRun.settle()
        val details = AppRun.follow(chat)
        details.findViewById<View>(R.id.view_visibility_modifier_switch).performClick()
        AppRun.settle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val shown = AppRun.describe(dialog.window!!.decorView)
        // The switch, on, stands for private: turned on for a public issue, it asks to make it private.
        assertTrue(shown, shown.contains("Make the issue private?") && shown.contains("Only the members of the issue will see it."))
        assertEquals("Make private", dialog.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
        assertEquals("Cancel", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppRun.settle()
        // Reopened, the details load the issue from the server: it is private now.
        chat.findViewById<View>(R.id.toolbar).performClick()
        AppRun.settle()
        assertTrue(AppRun.follow(chat).findViewById<android.widget.Switch>(R.id.view_visibility_modifier_switch).isChecked)
    }
}
