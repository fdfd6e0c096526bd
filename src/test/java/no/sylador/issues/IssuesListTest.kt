/*
 * Tests for a project's issue list: listing, search, the customize dialog's "only my issues"
 * filter and opening a chat. They also cover issues created while the server is stopped, which
 * stay queued as CreateIssueWorker works. The queued tests mark the active network as not
 * validated, so those works run only through Work.run or a direct doWork call. Afterwards they
 * check each work's final state, which list rows show the more button, and the titles the server
 * holds. In the concurrent test, two works run on their own threads, held behind a latch so that
 * both start together.
 */
package no.sylador.issues

import android.app.Activity
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.widget.CheckBox
import android.widget.EditText
import android.widget.SearchView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.impl.WorkManagerImpl
import no.sylador.AppRun
import no.sylador.R
import no.sylador.checklists.Checklists
import no.sylador.domain.service.create_issue_service.worker.CreateIssueWorker
import no.sylador.presentation.project_issues.issue_chat.IssueChatActivity
import no.sylador.presentation.project_issues.issue_chat.IssueChatBundle
import no.sylador.presentation.project_issues.issues.IssuesActivity
import no.sylador.projects.Home
import no.sylador.services.Work
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors

/** A project's issues are listed, searched, filtered in the customization dialog, and one is opened. */
@RunWith(RobolectricTestRunner::class)
class IssuesListTest {
    /**
     * Runs once per class, before any test logs in or calls the server.
     */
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
        // A second member's issue gives the "only my issues" filter something to drop.
        Home.register("olav@example.com")
        AppRun.SERVER.addProjectMember(id, "olav@example.com", "Contributor")
        val mine = AppRun.SERVER.addIssue(id, email, "Crack in pillar", "North side")
        AppRun.SERVER.addIssue(id, "olav@example.com", "Missing rail", "Deck 2")

        val list = Issues.open("Bridge")
        assertEquals(IssuesActivity::class.java, list.javaClass)
        var rows = Issues.rows(list, R.id.issues_recycler_view)
        assertTrue(rows, rows.contains("Crack in pillar") && rows.contains("Missing rail"))

        val search = list.findViewById<SearchView>(R.id.search_view)
        // The search view is expanded before the query is set; setQuery with submit true applies
        // the query straight away.
        search.isIconified = false
        search.setQuery("rail", true)
        AppRun.settle()
        rows = Issues.rows(list, R.id.issues_recycler_view)
        assertTrue(rows, rows.contains("Missing rail") && !rows.contains("Crack in pillar"))
        // Clearing the query brings back the full list before the filter is set, so only the
        // filter can explain a missing row.
        search.setQuery("", true)
        AppRun.settle()

        list.onOptionsItemSelected(RoboMenuItem(R.id.customize))
        AppRun.settle()
        // single() fails the test unless exactly one dialog fragment is attached.
        val dialog = (list as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        dialog.requireView().findViewById<CheckBox>(R.id.only_my_issues_checkbox).isChecked = true
        dialog.requireView().findViewById<View>(R.id.submit_button).performClick()
        AppRun.settle()
        rows = Issues.rows(list, R.id.issues_recycler_view)
        assertTrue(rows, rows.contains("Crack in pillar"))
        assertFalse(rows, rows.contains("Missing rail"))

        val chat = Home.pressRow(list, R.id.issues_recycler_view, "Crack in pillar")
        assertEquals(IssueChatActivity::class.java, chat.javaClass)
        // The chat receives its issue as an IssueChatBundle under the "serializable" extra; its id
        // must be that of the logged-in user's issue.
        assertEquals(mine, (chat.intent.getSerializableExtra("serializable") as IssueChatBundle).issueId)
    }

    /** The "⋮" button of the list's row that shows text. */
    private fun more(list: Activity, text: String): View {
        val recycler = list.findViewById<RecyclerView>(R.id.issues_recycler_view)
        // Takes the first attached row whose text contains the search text, and throws if none
        // does.
        return (0 until recycler.childCount).map { recycler.getChildAt(it) }
            .first { AppRun.describe(it).contains(text) }.findViewById(R.id.issue_node_item_more_button)
    }

    /** Adds an issue from the list's "+" button. */
    private fun create(list: Activity, title: String, description: String) {
        list.findViewById<View>(R.id.add_new_issue_fab).performClick()
        AppRun.settle()
        val create = AppRun.follow(list)
        create.findViewById<EditText>(R.id.issue_short_title_edit_text).setText(title)
        create.findViewById<EditText>(R.id.issue_description_edit_text).setText(description)
        AppRun.settle()
        create.onOptionsItemSelected(RoboMenuItem(R.id.action_accept))
        AppRun.settle()
    }

    /** A network that WorkManager doesn't count as validated: the create-issue works run only when the test runs them. */
    private fun offline() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // Drops the validated capability from the active network's capabilities, through their
        // shadow.
        shadowOf(connectivity.getNetworkCapabilities(connectivity.activeNetwork)).removeCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    }

    /** Issues made while the stand-in is stopped: a failed one is resubmitted, another deleted; one not run yet waits. */
    @Test
    fun failedQueuedIssueIsResubmittedAnotherDeleted() {
        Work.reset()
        offline()
        val email = "issues-queued@example.com"
        Home.login(email)
        val id = AppRun.SERVER.addProject("Dam", null, email, "Owner")
        var list = Issues.open("Dam")
        // This local create hides the class's own create and reads list each time it is called.
        fun create(title: String) = create(list, title, "")
        // The stop is undone in finally, so the server answers again even when an assertion inside
        // fails, since later tests use the same server.
        AppRun.SERVER.setStopped(true)
        try {
            create("Seepage")
            create("Rust")
            // Both works ran against the stopped server, and each ended FAILED.
            assertEquals(listOf(WorkInfo.State.FAILED, WorkInfo.State.FAILED), Work.run("CreateIssueWorker"))
            // Gap is created after that run, so its work is still waiting and hasn't run.
            create("Gap")
        } finally {
            AppRun.SERVER.setStopped(false)
        }

        list = Issues.open("Dam")
        // Failed queued rows show the more button, while Gap's row, which has only been waiting,
        // doesn't.
        assertTrue(more(list, "Seepage").isShown && more(list, "Rust").isShown)
        assertFalse(more(list, "Gap").isShown)
        // Gap's work runs first.
        assertEquals(listOf(WorkInfo.State.SUCCEEDED), Work.run("CreateIssueWorker"))
        // Resubmitting Seepage queues it again; the next Work.run then runs it.
        more(list, "Seepage").performClick()
        AppRun.settle()
        Checklists.pressPopupItem(list.getString(R.string.issues_menu_resubmit))
        more(list, "Rust").performClick()
        AppRun.settle()
        // Deleting Rust removes its row at once.
        Checklists.pressPopupItem(list.getString(R.string.issues_menu_delete))
        assertFalse(Issues.rows(list, R.id.issues_recycler_view).contains("Rust"))

        // Only the resubmitted Seepage work runs here.
        assertEquals(listOf(WorkInfo.State.SUCCEEDED), Work.run("CreateIssueWorker"))
        // The titles are sorted, so their order doesn't matter; Rust never reached the server, and
        // each of the other two arrived once.
        assertEquals(listOf("Gap", "Seepage"), AppRun.SERVER.issueTitles(id).sorted())
        list = Issues.open("Dam")
        val rows = Issues.rows(list, R.id.issues_recycler_view)
        // The server's issues: the resubmitted one in its queued row's place, and no queued row (with "⋮") left.
        assertTrue(rows, rows.contains("Gap") && Regex("Seepage").findAll(rows).count() == 1)
        val recycler = list.findViewById<RecyclerView>(R.id.issues_recycler_view)
        // The ?. lets rows without a more button pass, and == true counts those rows as not shown.
        assertFalse((0 until recycler.childCount).any { recycler.getChildAt(it).findViewById<View>(R.id.issue_node_item_more_button)?.isShown == true })
    }

    /** Queued issues whose create-issue works run at the same time each reach the stand-in once, with their own texts. */
    @Test
    fun queuedIssuesSentTogetherEachReachTheServer() {
        Work.reset()
        offline()
        val email = "issues-together@example.com"
        Home.login(email)
        val id = AppRun.SERVER.addProject("Weir", null, email, "Owner")
        val titles = listOf("Alpha", "Bravo")
        // Each issue is created from a newly opened list, and with the network not validated, both
        // works stay queued.
        titles.forEach { create(Issues.open("Weir"), it, "$it notes") }

        // Both works run at once, as WorkManager runs them when the network is back.
        val app = RuntimeEnvironment.getApplication()
        // WorkInfo doesn't carry a work's input, so the input is read from WorkManager's work
        // database by the work's id.
        val specs = WorkManagerImpl.getInstance(app).workDatabase.workSpecDao()
        // There is one thread per title, so neither work waits for a free thread; the same
        // executor is also passed into each worker's parameters.
        val executor = Executors.newFixedThreadPool(titles.size)
        val start = CountDownLatch(1)
        val runs = Work.infos("CreateIssueWorker").map { info ->
            executor.submit(Callable {
                val input = specs.getWorkSpec(info.id.toString())!!.input
                // Each thread reads its input first and then blocks on the latch, so both doWork
                // calls begin only after countDown.
                start.await()
                // doWork is called directly, outside WorkManager's scheduling.
                CreateIssueWorker(app, Work.parameters("CreateIssueWorker", input, executor)).doWork()
            })
        }
        start.countDown()
        // The main looper is settled over and over until both futures are done, so the get calls
        // below don't block.
        while (runs.any { !it.isDone }) AppRun.settle()
        assertEquals(titles.map { ListenableWorker.Result.success() }, runs.map { it.get() })
        // Had either issue been sent twice, the sorted list would be longer than titles.
        assertEquals(titles, AppRun.SERVER.issueTitles(id).sorted())
        for (title in titles) {
            val chat = Home.pressRow(Issues.open("Weir"), R.id.issues_recycler_view, title)
            // Each chat shows its own description, so neither work picked up the other's text.
            assertTrue(AppRun.describe(chat.findViewById(R.id.issue_chat_recycler)).contains("$title notes"))
        }
    }
}
