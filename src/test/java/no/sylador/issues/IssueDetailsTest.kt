package no.sylador.issues

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import no.sylador.AppRun
import no.sylador.R
import no.sylador.domain.repository.issues.model.issue.IssueCategory
import no.sylador.presentation.project_issues.issue_category.EditIssueCategoryBundle
import no.sylador.presentation.project_issues.issue_details.IssueDetailsActivity
import no.sylador.projects.Home
import no.sylador.services.Session
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The chat's title opens the issue details, which load and show the issue; its visibility dialog. */
@RunWith(RobolectricTestRunner::class)
class IssueDetailsTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            AppRun.SERVER.baseUrl()
        }
    }

    /** A new user's issue in a new project, its chat opened from the project's issues. */
    private fun chat(email: String, project: String, title: String, description: String): android.app.Activity {
        Home.login(email)
        val id = AppRun.SERVER.addProject(project, null, email, "Owner")
        AppRun.SERVER.addIssue(id, email, title, description)
        return Home.pressRow(Issues.open(project), R.id.issues_recycler_view, title)
    }

    /** The issue's details, opened from the chat's toolbar. */
    private fun details(chat: android.app.Activity): android.app.Activity {
        chat.findViewById<View>(R.id.toolbar).performClick()
        AppRun.settle()
        return AppRun.follow(chat)
    }

    @Test
    fun detailsShowTheIssue() {
        val shown = AppRun.describe(details(chat("issue-details2@example.com", "Kiln", "Cracked brick", "Row 4")).window.decorView)
        assertTrue(shown, shown.contains("title: Cracked brick") && !shown.contains("Something went wrong"))
        // The author line stands in the title section; the details after it are filled too.
        assertTrue(shown, shown.contains("created_by: Created by") && shown.contains("description: Row 4"))
    }

    /** The details count the issue's change request and tasks, and name its checklist item. */
    @Test
    fun detailsCountTheChangeRequestAndTasksAndNameTheChecklistItem() {
        val email = "issue-counts@example.com"
        Home.login(email)
        val id = AppRun.SERVER.addProject("Pier", null, email, "Owner")
        val issue = AppRun.SERVER.addChangeRequest(id, email, "Longer pier", 900.0, 3)[0]
        AppRun.SERVER.relateIssue(AppRun.SERVER.addChecklistNode(id, AppRun.SERVER.addChecklistNode(id, null, "checklist", "Deck"), "checklistItem", "Check bolts"), issue)
        val shown = AppRun.describe(details(Home.pressRow(Issues.open("Pier"), R.id.issues_recycler_view, "Longer pier")).window.decorView)
        assertTrue(shown, shown.contains("0 of 1 accepted, 900.0 NOK") && shown.contains("0 open, 0 complete, 0 rejected of 0") && shown.contains("Check bolts"))
    }

    @Test
    fun visibilityDialogAsks() {
        val chat = chat("issue-visibility@example.com", "Silo", "Rusty ladder", "Bay 2")
        val details = details(chat)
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
        assertTrue(details(chat).findViewById<android.widget.Switch>(R.id.view_visibility_modifier_switch).isChecked)
    }

    /** Issue 44: the unlink dialog's other button is Cancel; after an unlink, the item linked again and the details refreshed, its unlink button takes a tap again. */
    @Test
    fun unlinkButtonWorksAgainAfterTheItemIsLinkedAnew() {
        val email = "issue-unlink@example.com"
        Home.login(email)
        val id = AppRun.SERVER.addProject("Sluice", null, email, "Owner")
        val issue = AppRun.SERVER.addIssue(id, email, "Loose rail", "Gate 3")
        val item = AppRun.SERVER.addChecklistNode(id, AppRun.SERVER.addChecklistNode(id, null, "checklist", "Gates"), "checklistItem", "Check rails")
        AppRun.SERVER.relateIssue(item, issue)
        val details = details(Home.pressRow(Issues.open("Sluice"), R.id.issues_recycler_view, "Loose rail")) as IssueDetailsActivity
        val unlink = details.findViewById<View>(R.id.related_checklist_info_delete_button)
        unlink.performClick()
        AppRun.settle()
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        assertEquals("Cancel", dialog.getActionButton(DialogAction.NEGATIVE).text.toString())
        dialog.getActionButton(DialogAction.POSITIVE).performClick()
        AppRun.settle()
        assertFalse(unlink.isShown)

        AppRun.SERVER.relateIssue(item, issue)
        details.presenter.requestRefresh()
        AppRun.settle()
        assertTrue(unlink.isShown && unlink.isEnabled)
    }

    /** Issue 38: a category given to the issue while its details show none appears as a chip after a refresh. */
    @Test
    fun aCategoryGivenLaterShowsAfterARefresh() {
        val email = "issue-chips@example.com"
        Home.login(email)
        val id = AppRun.SERVER.addProject("Dam", null, email, "Owner")
        val safety = AppRun.SERVER.addIssueCategory(id, "Safety")
        AppRun.SERVER.addIssue(id, email, "Seeping wall", "Gallery 1")
        val chat = Home.pressRow(Issues.open("Dam"), R.id.issues_recycler_view, "Seeping wall")
        val details = details(chat) as IssueDetailsActivity
        assertFalse(details.findViewById<View>(R.id.category_recycler_view).isShown)

        val picked = EditIssueCategoryBundle(listOf(IssueCategory(safety, "Safety", true)))
        shadowOf(chat).callOnActivityResult(145, Activity.RESULT_OK, Intent().putExtra("KEY_ISSUE_CATEGORIES_RESULT", picked))
        Session.await { AppRun.SERVER.issuesOf(id) == listOf("Seeping wall|open|Safety") }
        details.presenter.requestRefresh()
        AppRun.settle()
        val chips = details.findViewById<View>(R.id.category_recycler_view)
        assertTrue(chips.isShown)
        assertTrue(AppRun.describe(chips), AppRun.describe(chips).contains("Safety"))
    }
}
