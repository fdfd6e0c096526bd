/*
 * One Robolectric test walks the create-issue screen end to end against the shared test server. It
 * opens the form from the issue list, then picks a category and adds a change request through
 * activities started for a result, whose results Issues.deliver hands back to the form. Accepting
 * the form hands creation to a WorkManager worker. The test therefore resets WorkManager before
 * each test and runs that worker by name before waiting for the issue on the server. After the
 * form finishes, the chat that follows must show the description, and the project's change-request
 * list must show the request.
 */
package no.sylador.issues

import android.view.View
import android.widget.EditText
import no.sylador.AppRun
import no.sylador.R
import no.sylador.presentation.project_issues.create_issue.CreateIssueActivity
import no.sylador.presentation.project_issues.issue_category.EditIssueCategoryActivity
import no.sylador.presentation.project_issues.issue_chat.IssueChatActivity
import no.sylador.projects.Home
import no.sylador.services.Session
import no.sylador.services.Work
import no.sylador.worklog.Worklog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.fakes.RoboMenuItem

/** An issue made on the create screen, with a category and a change request, is created by its worker and its chat opens. */
@RunWith(RobolectricTestRunner::class)
class IssueCreateTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Runs once before the class's tests, calling the server's baseUrl before any screen
            // opens.
            AppRun.SERVER.baseUrl()
        }
    }

    @Before
    fun freshWorkManager() {
        // Before each test, so the worker run below starts from a fresh WorkManager state.
        Work.reset()
        // Acquiring the client creates Picasso's content provider, which Robolectric only creates
        // on first use; the client is closed at once.
        RuntimeEnvironment.getApplication().contentResolver
            .acquireContentProviderClient("no.sylador.com.squareup.picasso")!!.close()
    }

    @Test
    fun createWithACategoryThenTheChatOpens() {
        val email = "issue-create@example.com"
        Home.login(email)
        val id = AppRun.SERVER.addProject("Harbour", null, email, "Owner")
        // Two categories, of which only Safety is picked, so the check below shows that one
        // selection is kept.
        AppRun.SERVER.addIssueCategory(id, "Safety")
        AppRun.SERVER.addIssueCategory(id, "Electrical")

        val list = Issues.open("Harbour")
        list.findViewById<View>(R.id.add_new_issue_fab).performClick()
        AppRun.settle()
        // follow returns the activity the list started, expected to be the create form.
        val create = AppRun.follow(list)
        assertEquals(CreateIssueActivity::class.java, create.javaClass)
        create.findViewById<EditText>(R.id.issue_short_title_edit_text).setText("Loose cable")
        create.findViewById<EditText>(R.id.issue_description_edit_text).setText("Level 3")
        AppRun.settle()

        create.findViewById<View>(R.id.issue_categories_edit_category).performClick()
        AppRun.settle()
        val (categories, request) = Issues.startedForResult(create)
        assertEquals(EditIssueCategoryActivity::class.java, categories.javaClass)
        // follow = false because pressing a category row selects it and does not open a screen.
        Home.pressRow(categories, R.id.edit_issue_category_recycler_view, "Safety", follow = false)
        categories.onOptionsItemSelected(RoboMenuItem(R.id.actionDone))
        Issues.deliver(create, request, categories)
        // The form shows the picked category after the result comes back.
        assertTrue(AppRun.describe(create.findViewById(R.id.issue_categories)).contains("Safety"))

        // A change request added here goes with the issue.
        create.findViewById<View>(R.id.issue_add_change_request_button).performClick()
        AppRun.settle()
        val (form, formRequest) = Issues.startedForResult(create)
        form.findViewById<EditText>(R.id.create_change_request_title_edit_text).setText("Cable tray")
        form.findViewById<EditText>(R.id.create_change_request_cost_edit_text).setText("350")
        AppRun.settle()
        // Creating the change request finishes its form with a result, which is delivered to the
        // create screen.
        form.onOptionsItemSelected(RoboMenuItem(R.id.action_create))
        AppRun.settle()
        Issues.deliver(create, formRequest, form)

        // Accepting hands the issue to CreateIssueWorker.
        create.onOptionsItemSelected(RoboMenuItem(R.id.action_accept))
        AppRun.settle()
        // The worker has no delay: WorkManager may have run it already.
        Work.run("CreateIssueWorker")
        Session.await { AppRun.SERVER.issuesOf(id).isNotEmpty() }
        // The server lists issues as title, status and category joined by "|".
        assertEquals(listOf("Loose cable|open|Safety"), AppRun.SERVER.issuesOf(id))

        // The form finishes before the chat opens, so the chat is followed from it.
        Session.await { create.isFinishing }
        val chat = AppRun.follow(create)
        assertEquals(IssueChatActivity::class.java, chat.javaClass)
        // The description becomes the chat's first entry.
        assertTrue(AppRun.describe(chat.findViewById(R.id.issue_chat_recycler)).contains("Level 3"))
        val dashboard = Worklog.dashboard("Harbour")
        val requests = Home.pressRow(dashboard, R.id.project_recycler_view, dashboard.getString(R.string.project_card_change_requests))
        // The change request added on the form belongs to the new issue and appears on the
        // project's change-request screen.
        assertTrue(Worklog.text(requests), Worklog.text(requests).contains("Cable tray"))
    }
}
