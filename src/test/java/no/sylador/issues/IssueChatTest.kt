package no.sylador.issues

import android.content.Intent
import android.net.Uri
import android.widget.EditText
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import no.sylador.AppRun
import no.sylador.R
import no.sylador.presentation.change_request.create_change_request.CreateChangeRequestResult
import no.sylador.projects.Home
import no.sylador.worklog.Worklog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import java.io.File
import java.math.BigDecimal

/** Issue 9 job 3: the issue chat shows the conversation, sends text and images, tells who read an entry, and stars the issue. */
@RunWith(RobolectricTestRunner::class)
class IssueChatTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            AppRun.SERVER.baseUrl()
        }
    }

    @Before
    fun picasso() {
        // Android creates the app's content providers at start (Picasso takes its context from
        // its provider); Robolectric creates them on first use.
        RuntimeEnvironment.getApplication().contentResolver
            .acquireContentProviderClient("no.sylador.com.squareup.picasso")!!.close()
    }

    @Test
    fun readWriteSendImageAndSeeWhoRead() {
        val email = "issue-chat@example.com"
        Home.login(email)
        val id = AppRun.SERVER.addProject("Tower", null, email, "Owner")
        Home.register("kari@example.com")
        AppRun.SERVER.setUserName("kari@example.com", "Kari", "Nord")
        AppRun.SERVER.addProjectMember(id, "kari@example.com", "Contributor")
        val issue = AppRun.SERVER.addIssue(id, "kari@example.com", "Wet floor", "Stairwell B")
        AppRun.SERVER.postIssueEntry(issue, "kari@example.com", "Mop is coming")

        val chat = Home.pressRow(Issues.open("Tower"), R.id.issues_recycler_view, "Wet floor")
        val shown = AppRun.describe(chat.findViewById(R.id.issue_chat_recycler))
        assertTrue(shown, shown.contains("Stairwell B") && shown.contains("Mop is coming"))

        val input = chat.findViewById<EditText>(R.id.view_issue_chat_input_edit_text)
        input.setText("Cones placed")
        AppRun.settle()
        chat.findViewById<View>(R.id.view_issue_chat_input_send_entry_fab).performClick()
        AppRun.settle()
        assertEquals("", input.text.toString())
        assertEquals(
            listOf("kari@example.com: Stairwell B", "kari@example.com: Mop is coming", "$email: Cones placed"),
            AppRun.SERVER.issueEntries(issue)
        )

        val photo = File(RuntimeEnvironment.getApplication().filesDir, "floor.jpg").apply { writeBytes(byteArrayOf(7, 7, 7)) }
        shadowOf(chat).callOnActivityResult(99, android.app.Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        AppRun.settle()
        assertEquals("$email: [image] null", AppRun.SERVER.issueEntries(issue).last())

        AppRun.SERVER.readIssue(issue, "kari@example.com")
        chat.onOptionsItemSelected(RoboMenuItem(R.id.menu_issue_chat_refresh))
        AppRun.settle()
        val readBy = chat.findViewById<View>(R.id.issue_chat_recycler).let { AppRun.describe(it) }
        assertTrue(readBy, readBy.contains("Read by KN"))
        val list = chat.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.issue_chat_recycler)
        (0 until list.childCount).map { list.getChildAt(it).findViewById<View>(R.id.view_issue_entry_read_by_text_view) }
            .single { it != null && it.visibility == View.VISIBLE }.performClick()
        AppRun.settle()
        val dialog = (chat as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        assertTrue(AppRun.describe(dialog.requireView()).contains("Kari Nord"))
        dialog.dismiss()

        chat.onOptionsItemSelected(RoboMenuItem(R.id.menu_issue_chat_favorite))
        AppRun.settle()
        assertTrue(AppRun.SERVER.isFavoriteIssue(issue, email))
    }

    /** Issue 18: a change request made from the chat is the issue's, and the change-request list shows it. */
    @Test
    fun changeRequestFromTheChat() {
        val (email, id) = Worklog.owner("chat-change", "Dock")
        val issue = AppRun.SERVER.addIssue(id, email, "Flooded pit", "North corner")
        val chat = Home.pressRow(Issues.open("Dock"), R.id.issues_recycler_view, "Flooded pit")
        val result = CreateChangeRequestResult("Bigger pump", BigDecimal("700"), "NOK", 2)
        shadowOf(chat).callOnActivityResult(105, android.app.Activity.RESULT_OK, Intent().putExtra("KEY_CREATE_CHANGE_REQUEST_RESULT", result))
        AppRun.settle()
        val dashboard = Worklog.dashboard("Dock")
        val requests = Home.pressRow(dashboard, R.id.project_recycler_view, dashboard.getString(R.string.project_card_change_requests))
        assertTrue(Worklog.text(requests), Worklog.text(requests).contains("Bigger pump"))
        assertEquals("pending", AppRun.SERVER.changeRequestStatus(issue))
    }
}
