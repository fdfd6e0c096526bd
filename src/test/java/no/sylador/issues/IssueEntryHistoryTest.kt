/*
 * Robolectric tests that drive the issue screens through their UI against AppRun.SERVER, then
 * check both the shown views and the server's records. Each test first seeds a project, issues and
 * checklist nodes on the server, then logs in directly or through Checklists.project. After every
 * click, AppRun.settle runs before the next step reads the screen. Screens started for a result
 * are run with Issues.startedForResult, and their results are handed back with Issues.deliver;
 * plain starts are followed with AppRun.follow. entryMenu reaches an entry's edit and history
 * actions through the overflow popup of the matching chat row.
 */
package no.sylador.issues

import android.app.Activity
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import no.sylador.AppRun
import no.sylador.R
import no.sylador.checklists.Checklists
import no.sylador.presentation.project_issues.issue_chat.IssueChatActivity
import no.sylador.presentation.project_issues.issue_entry_history.IssueEntryHistoryActivity
import no.sylador.presentation.project_issues.related_issues.RelatedIssuesActivity
import no.sylador.projects.Home
import no.sylador.tasks.Tasks
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem

/** An entry's edit history, the issues related to a checklist item, resolving from the chat, the picker. */
@RunWith(RobolectricTestRunner::class)
class IssueEntryHistoryTest {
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

    /** Presses the overflow button of the chat row that shows text, then the item of its (AppCompat) popup menu. */
    private fun entryMenu(chat: Activity, text: String, item: Int) {
        val list = chat.findViewById<RecyclerView>(R.id.issue_chat_recycler)
        // Only the attached children of the recycler are checked, and the last one whose text
        // contains the search text wins. When an earlier row's text also contains it, as "Room 12"
        // is contained in "Room 12, east wall", the later row is the one pressed. If no shown row
        // matches, last throws NoSuchElementException.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.last { AppRun.describe(it).contains(text) }
        row.findViewById<View>(R.id.view_issue_entry_author_popup_menu).performClick()
        AppRun.settle()
        // The popup is the application's latest popup window, and its list is found with
        // Checklists.find; the !! fails the test here if that content holds no ListView.
        val menu = Checklists.find(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView, ListView::class.java)!!
        // The position is the one whose adapter item has the wanted menu id, so the order of the
        // menu's items doesn't matter; first throws if the id isn't offered. The view passed is
        // null and the row id is 0.
        menu.performItemClick(null, (0 until menu.adapter.count).first { (menu.adapter.getItem(it) as MenuItem).itemId == item }, 0)
        AppRun.settle()
    }

    @Test
    fun editedEntryShowsItsHistory() {
        val email = "entry-history@example.com"
        Home.login(email)
        val id = AppRun.SERVER.addProject("Mill", null, email, "Owner")
        val issue = AppRun.SERVER.addIssue(id, email, "Broken window", "Room 12")
        val chat = Home.pressRow(Issues.open("Mill"), R.id.issues_recycler_view, "Broken window")

        entryMenu(chat, "Room 12", R.id.entry_menu_edit)
        // The edit screen was started for a result, so it is run here, and its request is kept for
        // the delivery below.
        val (edit, request) = Issues.startedForResult(chat)
        edit.findViewById<EditText>(R.id.edit_text_input).setText("Room 12, east wall")
        AppRun.settle()
        // Saving through the options item sets the edit screen's result; Issues.deliver then gives
        // that result and the original request back to the chat.
        edit.onOptionsItemSelected(RoboMenuItem(R.id.menu_item_save))
        Issues.deliver(chat, request, edit)
        // The server holds a single entry for the issue, now carrying the edited text, with the
        // author's email in front.
        assertEquals(listOf("$email: Room 12, east wall"), AppRun.SERVER.issueEntries(issue))

        // The search text now matches only the edited row, so the history is opened for that
        // entry.
        entryMenu(chat, "Room 12, east wall", R.id.entry_menu_history)
        val history = AppRun.follow(chat)
        assertEquals(IssueEntryHistoryActivity::class.java, history.javaClass)
        val versions = AppRun.describe(history.findViewById(R.id.issue_entry_recycler_view))
        // Both versions are listed. "Room 12\n", with its line break, matches the old text
        // standing alone on its line, while the new text goes on with a comma.
        assertTrue(versions, versions.contains("Room 12\n") && versions.contains("Room 12, east wall"))
    }

    @Test
    fun checklistItemListsItsIssuesAndOpensTheirChat() {
        val email = "related-issues@example.com"
        val project = Checklists.project(email, "Wharf")
        val deck = AppRun.SERVER.addChecklistNode(project, null, "checklist", "Deck")
        val rails = AppRun.SERVER.addChecklistNode(project, deck, "checklistItem", "Rails painted")
        AppRun.SERVER.relateIssue(rails, AppRun.SERVER.addIssue(project, email, "Rust on rail", "North side"))
        // A second issue that isn't linked to the item shows that the related list filters by the
        // item.
        AppRun.SERVER.addIssue(project, email, "Unrelated leak", "Cellar")

        val screen = Checklists.open("Wharf")
        // follow = false keeps the checklist screen, so the next press looks for the item row on
        // that same screen.
        Home.pressRow(screen, R.id.checklist_items_recycler_view, "Deck", follow = false)
        val details = Home.pressRow(screen, R.id.checklist_items_recycler_view, "Rails painted")
        details.findViewById<View>(R.id.checklist_item_details_related_issues_info).performClick()
        AppRun.settle()
        val related = AppRun.follow(details)
        assertEquals(RelatedIssuesActivity::class.java, related.javaClass)
        val rows = Issues.rows(related, R.id.related_issues_recycler)
        // Only the issue linked to Rails painted is listed.
        assertTrue(rows, rows.contains("Rust on rail") && !rows.contains("Unrelated leak"))
        val chat = Home.pressRow(related, R.id.related_issues_recycler, "Rust on rail")
        assertEquals(IssueChatActivity::class.java, chat.javaClass)
        assertTrue(AppRun.describe(chat.findViewById(R.id.issue_chat_recycler)).contains("North side"))
    }

    @Test
    fun resolveAndReopenFromTheChat() {
        val email = "issue-resolve@example.com"
        Home.login(email)
        val id = AppRun.SERVER.addProject("Silo", null, email, "Owner")
        val issue = AppRun.SERVER.addIssue(id, email, "Leaking roof", "Bay 3")
        val chat = Home.pressRow(Issues.open("Silo"), R.id.issues_recycler_view, "Leaking roof")
        val fab = chat.findViewById<View>(R.id.view_issue_chat_input_send_entry_fab)

        // With no text typed, the send button completes the issue (after a confirmation).
        assertTrue(fab.isEnabled)
        // Tasks.confirm answers the confirmation with the note "Patched".
        fab.performClick()
        AppRun.settle()
        Tasks.confirm(chat, "Patched")
        // issuesOf gives title|status|category; the empty last field means the issue has no
        // category.
        assertEquals(listOf("Leaking roof|resolved|"), AppRun.SERVER.issuesOf(id))

        // On a resolved issue, the same button reopens it, again after a confirmed note.
        assertTrue(fab.isEnabled)
        fab.performClick()
        AppRun.settle()
        Tasks.confirm(chat, "Dripping again")
        assertEquals(listOf("Leaking roof|reopened|"), AppRun.SERVER.issuesOf(id))
        // Both notes are kept as entries of the issue, each with the author's email in front.
        assertTrue(AppRun.SERVER.issueEntries(issue).containsAll(listOf("$email: Patched", "$email: Dripping again")))
    }

    @Test
    fun checklistItemPicksAnIssueFromTheList() {
        val email = "issue-picker@example.com"
        val project = Checklists.project(email, "Dock")
        val deck = AppRun.SERVER.addChecklistNode(project, null, "checklist", "Deck")
        val rails = AppRun.SERVER.addChecklistNode(project, deck, "checklistItem", "Rails painted")
        // Rust on rail is already linked to this item, so the picker must leave it out.
        AppRun.SERVER.relateIssue(rails, AppRun.SERVER.addIssue(project, email, "Rust on rail", "North side"))
        // An issue linked to another item is linked here once the user confirms.
        AppRun.SERVER.relateIssue(AppRun.SERVER.addChecklistNode(project, deck, "checklistItem", "Rails welded"),
            AppRun.SERVER.addIssue(project, email, "Loose bolt", "Pier 2"))

        val screen = Checklists.open("Dock")
        Home.pressRow(screen, R.id.checklist_items_recycler_view, "Deck", follow = false)
        val details = Home.pressRow(screen, R.id.checklist_items_recycler_view, "Rails painted")
        details.findViewById<View>(R.id.checklist_item_details_related_issues_add_button).performClick()
        AppRun.settle()
        // The add button opens a dialog of choices; its pick-issue item starts the picker for a
        // result.
        Checklists.pressItem(Checklists.dialog(), details.getString(R.string.checklist_item_details_pick_issue))
        val (picker, request) = Issues.startedForResult(details)
        // The picker offers the issues not yet related to the item.
        val rows = Issues.rows(picker, R.id.issues_recycler_view)
        assertTrue(rows, rows.contains("Loose bolt") && !rows.contains("Rust on rail"))
        Home.pressRow(picker, R.id.issues_recycler_view, "Loose bolt", follow = false)
        // Pressing a row finishes the picker at once, with its result already set.
        assertTrue(picker.isFinishing)
        // Loose bolt is already linked to Rails welded, so delivering the result brings up a
        // confirmation with the already-assigned message before anything is linked.
        Issues.deliver(details, request, picker)
        val confirm = Checklists.dialog()
        assertTrue(AppRun.describe(confirm.window!!.decorView).contains(details.getString(R.string.checklist_item_details_issue_already_assigned_message)))
        confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        AppRun.settle()
        // Once confirmed, the new link comes after the existing one in the order the server
        // returns.
        assertEquals(listOf("Rust on rail", "Loose bolt"), AppRun.SERVER.relatedIssueTitles(rails))
        // The item's count follows the links.
        assertEquals(details.resources.getQuantityString(R.plurals.checklist_item_details_related_issues, 2, 2),
            details.findViewById<android.widget.TextView>(R.id.checklist_item_details_related_issues_info).text.toString())
    }
}
