/*
 * Covers browsing a project's checklist tree. It goes into a checklist and renames, completes and
 * deletes it through menu actions. It also leaves the item picker with the title kept, and uses
 * picker mode, which finishes with the chosen checkpoint. Rows come from Checklists.rows and
 * stored values from SERVER, so each change is checked where it is stored.
 */
package no.sylador.checklists

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import no.sylador.AppRun
import no.sylador.R
import no.sylador.presentation.project_checklists.adapter.checklist_item.ChecklistItemModel
import no.sylador.presentation.project_checklists.checklists.ChecklistsActivity
import no.sylador.presentation.project_checklists.checklists.ChecklistsBundle
import no.sylador.presentation.project_checklists.checklists.ChecklistsViewMode
import no.sylador.projects.Home
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog

/** The checklist tree of a project, browsed from the dashboard, and picked from. */
@RunWith(RobolectricTestRunner::class)
class ChecklistTreeTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Called once before the tests, only for its effect on SERVER, since the returned
            // value is dropped.
            AppRun.SERVER.baseUrl()
        }
    }

    @Test
    fun browsesIntoAChecklistRenamesAndCompletesIt() {
        val project = Checklists.project("tree@example.com", "Hull")
        val deck = AppRun.SERVER.addChecklistNode(project, null, "checklist", "Deck")
        AppRun.SERVER.addChecklistNode(project, null, "checklist", "Engine")
        val rails = AppRun.SERVER.addChecklistNode(project, deck, "checklistItem", "Rails painted")

        val screen = Checklists.open("Hull")
        assertEquals(ChecklistsActivity::class.java, screen.javaClass)
        val top = Checklists.rows(screen)
        // The top-level rows must be exactly Deck and then Engine, in the order they were added.
        assertTrue(top.toString(), top.size == 2 && top[0].contains("Deck") && top[1].contains("Engine"))

        Home.pressRow(screen, R.id.checklist_items_recycler_view, "Deck", follow = false)
        val inside = Checklists.rows(screen)
        assertTrue(inside.toString(), inside.size == 1 && inside[0].contains("Rails painted"))

        screen.onOptionsItemSelected(RoboMenuItem(R.id.action_edit_node_name))
        val rename = ShadowDialog.getLatestDialog() as MaterialDialog
        // The rename dialog must open holding the current name.
        assertEquals("Deck", rename.inputEditText!!.text.toString())
        rename.inputEditText!!.setText("Main deck")
        rename.getActionButton(DialogAction.POSITIVE).performClick()
        AppRun.settle()
        assertEquals("Main deck", AppRun.SERVER.checklistNode(deck, "name"))

        screen.onOptionsItemSelected(RoboMenuItem(R.id.action_complete))
        // Completing the open checklist, once confirmed, sets its checkpoint to complete on the
        // server.
        Checklists.dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppRun.settle()
        assertEquals("complete", AppRun.SERVER.checklistNode(rails, "status"))

        screen.onOptionsItemSelected(RoboMenuItem(R.id.action_confirm_delete_node))
        Checklists.dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppRun.settle()
        // After Deck is deleted, only Engine remains at the top level, which is the null parent.
        assertEquals(listOf("Engine"), AppRun.SERVER.checklistNames(project, null))
    }

    @Test
    fun leavingTheSearchShowsTheOpenChecklistAgain() {
        val project = Checklists.project("tree-search@example.com", "Keel")
        val deck = AppRun.SERVER.addChecklistNode(project, null, "checklist", "Deck")
        AppRun.SERVER.addChecklistNode(project, deck, "checklistItem", "Rails painted")

        val screen = Checklists.open("Keel")
        Home.pressRow(screen, R.id.checklist_items_recycler_view, "Deck", follow = false)
        // The title is saved after entering Deck so it can be compared once the picker is left.
        val title = screen.title.toString()

        screen.onOptionsItemSelected(RoboMenuItem(R.id.action_open_item_picker))
        AppRun.settle()
        screen.onBackPressed()
        AppRun.settle()

        assertEquals(title, screen.title.toString())
    }

    @Test
    fun pickerReturnsThePickedCheckpoint() {
        val project = Checklists.project("picker@example.com", "Dock")
        val deck = AppRun.SERVER.addChecklistNode(project, null, "checklist", "Deck")
        val rails = AppRun.SERVER.addChecklistNode(project, deck, "checklistItem", "Rails painted")

        // The screen is started directly, with a ChecklistsBundle in PICKER mode under the key
        // serializable, so home and the dashboard are skipped.
        val screen = AppRun.start(Intent(RuntimeEnvironment.getApplication(), ChecklistsActivity::class.java)
            .putExtras(Bundle().apply { putSerializable("serializable", ChecklistsBundle(project, viewMode = ChecklistsViewMode.PICKER)) }))
        Home.pressRow(screen, R.id.checklist_items_recycler_view, "Deck", follow = false)
        Home.pressRow(screen, R.id.checklist_items_recycler_view, "Rails painted", follow = false)

        // In picker mode, pressing a checkpoint finishes the screen. Its result extra holds the
        // checkpoint model, whose id must be rails.
        assertTrue(screen.isFinishing)
        val picked = shadowOf(screen).resultIntent.extras!!.getSerializable("KEY_CHECKLIST_ITEM_DETAILS") as ChecklistItemModel
        assertEquals(rails, picked.id)
    }
}
