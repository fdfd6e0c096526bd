/*
 * Runs the checklists screens under Robolectric against the stub server. Each test first seeds a
 * project and its checklist nodes on the server, then reaches the checklists screen from the
 * launcher with Checklists.open. It then drives the UI: row presses, the add button, menu items
 * and the move dialog. It calls AppRun.settle after each step so Rx work and the main looper
 * finish, and checks the result on the server's stored nodes rather than on the screen.
 */
package no.sylador.checklists

import android.view.View
import android.widget.EditText
import no.sylador.AppRun
import no.sylador.R
import no.sylador.presentation.project_checklists.create_checklist_node.CreateChecklistNodeActivity
import no.sylador.presentation.project_checklists.move_checklist_node.MoveChecklistNodeFragment
import no.sylador.projects.Home
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.fakes.RoboMenuItem

/** A checkpoint created in a checklist, and a checklist moved into another one. */
@RunWith(RobolectricTestRunner::class)
class ChecklistCreateMoveTest {
    /**
     * Touching AppRun.SERVER runs AppRun's static initialiser, which starts the server and sets
     * the base URL property before any test creates the app.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            AppRun.SERVER.baseUrl()
        }
    }

    @Test
    fun createsACheckpointInTheOpenChecklist() {
        val project = Checklists.project("create@example.com", "Slip")
        val deck = AppRun.SERVER.addChecklistNode(project, null, "checklist", "Deck")
        AppRun.SERVER.addChecklistNode(project, deck, "checklistItem", "Rails painted")

        val screen = Checklists.open("Slip")
        // The row is pressed without following started activities, so the add button and menu
        // below act on the same checklists activity.
        Home.pressRow(screen, R.id.checklist_items_recycler_view, "Deck", follow = false)
        screen.findViewById<View>(R.id.add_checklist_fab).performClick()
        AppRun.settle()
        // The add button starts the create screen; follow starts it, and any activity it starts in
        // turn, and returns the last one.
        val create = AppRun.follow(screen)
        assertEquals(CreateChecklistNodeActivity::class.java, create.javaClass)
        create.findViewById<EditText>(R.id.create_checklist_node_title_edit_text).setText("Hatches closed")
        AppRun.settle()
        // Done is delivered straight to onOptionsItemSelected through a RoboMenuItem, with no menu
        // view involved.
        create.onOptionsItemSelected(RoboMenuItem(R.id.action_done))
        AppRun.settle()

        // The new checkpoint is stored under Deck, after the item that was already there.
        assertEquals(listOf("Rails painted", "Hatches closed"), AppRun.SERVER.checklistNames(project, deck))
        assertTrue(create.isFinishing)
    }

    @Test
    fun doneIsOffWhileTheCheckpointIsBeingCreated() {
        val project = Checklists.project("create-once@example.com", "Berth")
        val deck = AppRun.SERVER.addChecklistNode(project, null, "checklist", "Deck")

        val screen = Checklists.open("Berth")
        Home.pressRow(screen, R.id.checklist_items_recycler_view, "Deck", follow = false)
        screen.findViewById<View>(R.id.add_checklist_fab).performClick()
        AppRun.settle()
        val create = AppRun.follow(screen) as CreateChecklistNodeActivity
        create.findViewById<EditText>(R.id.create_checklist_node_title_edit_text).setText("Hatches closed")
        AppRun.settle()
        assertTrue(create.isDoneEnabled)
        create.onOptionsItemSelected(RoboMenuItem(R.id.action_done))
        // This is checked before settle, so Done must already be off while the create request is
        // still pending.
        assertFalse(create.isDoneEnabled)
        AppRun.settle()

        // Exactly one node under Deck shows that the single press created the checkpoint once.
        assertEquals(listOf("Hatches closed"), AppRun.SERVER.checklistNames(project, deck))
    }

    @Test
    fun movesAChecklistIntoAnother() {
        val project = Checklists.project("move@example.com", "Yard")
        val deck = AppRun.SERVER.addChecklistNode(project, null, "checklist", "Deck")
        val engine = AppRun.SERVER.addChecklistNode(project, null, "checklist", "Engine")

        val screen = Checklists.open("Yard")
        Home.pressRow(screen, R.id.checklist_items_recycler_view, "Deck", follow = false)
        screen.onOptionsItemSelected(RoboMenuItem(R.id.action_move))
        AppRun.settle()
        // single() fails the test unless exactly one move dialog is attached.
        val dialog = (screen as androidx.fragment.app.FragmentActivity).supportFragmentManager
            .fragments.filterIsInstance<MoveChecklistNodeFragment>().single()
        Checklists.pick(dialog, "Engine")
        Checklists.pick(dialog, "2.1")
        dialog.requireView().findViewById<View>(R.id.fragment_move_node_move_button).performClick()
        AppRun.settle()

        // Deck's stored parent is now Engine's id, and the top level keeps only Engine.
        assertEquals(engine, AppRun.SERVER.checklistNode(deck, "parentId"))
        assertEquals(listOf("Engine"), AppRun.SERVER.checklistNames(project, null))
    }
}
