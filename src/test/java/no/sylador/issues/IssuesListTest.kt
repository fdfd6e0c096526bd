package no.sylador.issues

import android.widget.CheckBox
import android.widget.SearchView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import android.view.View
import no.sylador.AppRun
import no.sylador.R
import no.sylador.presentation.project_issues.issue_chat.IssueChatActivity
import no.sylador.presentation.project_issues.issue_chat.IssueChatBundle
import no.sylador.presentation.project_issues.issues.IssuesActivity
import no.sylador.projects.Home
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.fakes.RoboMenuItem

/** Issue 9 job 1: a project's issues are listed, searched, filtered in the customization dialog, and one is opened. */
@RunWith(RobolectricTestRunner::class)
class IssuesListTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            AppRun.SERVER.baseUrl()
        }
    }

    @Test
    fun listSearchFilterMineThenOpenOne() {
        val email = "issues-list@example.com"
        Home.login(email)
        val id = AppRun.SERVER.addProject("Bridge", null, email, "Owner")
        Home.register("olav@example.com")
        AppRun.SERVER.addProjectMember(id, "olav@example.com", "Contributor")
        val mine = AppRun.SERVER.addIssue(id, email, "Crack in pillar", "North side")
        AppRun.SERVER.addIssue(id, "olav@example.com", "Missing rail", "Deck 2")

        val list = Issues.open("Bridge")
        assertEquals(IssuesActivity::class.java, list.javaClass)
        var rows = Issues.rows(list, R.id.issues_recycler_view)
        assertTrue(rows, rows.contains("Crack in pillar") && rows.contains("Missing rail"))

        val search = list.findViewById<SearchView>(R.id.search_view)
        search.isIconified = false
        search.setQuery("rail", true)
        AppRun.settle()
        rows = Issues.rows(list, R.id.issues_recycler_view)
        assertTrue(rows, rows.contains("Missing rail") && !rows.contains("Crack in pillar"))
        search.setQuery("", true)
        AppRun.settle()

        list.onOptionsItemSelected(RoboMenuItem(R.id.customize))
        AppRun.settle()
        val dialog = (list as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        dialog.requireView().findViewById<CheckBox>(R.id.only_my_issues_checkbox).isChecked = true
        dialog.requireView().findViewById<View>(R.id.submit_button).performClick()
        AppRun.settle()
        rows = Issues.rows(list, R.id.issues_recycler_view)
        assertTrue(rows, rows.contains("Crack in pillar"))
        assertFalse(rows, rows.contains("Missing rail"))

        val chat = Home.pressRow(list, R.id.issues_recycler_view, "Crack in pillar")
        assertEquals(IssueChatActivity::class.java, chat.javaClass)
        assertEquals(mine, (chat.intent.getSerializableExtra("serializable") as IssueChatBundle).issueId)
    }
}
