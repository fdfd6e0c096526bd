/*
 * Checks two refusals at the checklist level: completing a checklist that has no checkpoints, and
 * moving a checklist under its own child. Each test calls a menu action directly with a
 * RoboMenuItem, confirms, and waits for a snackbar. It then checks the snackbar text, or checks
 * that the server's node is unchanged.
 */
package no.sylador.checklists

import android.content.DialogInterface
import android.view.View
import androidx.fragment.app.FragmentActivity
import no.sylador.AppRun
import no.sylador.R
import no.sylador.presentation.project_checklists.move_checklist_node.MoveChecklistNodeFragment
import no.sylador.projects.Home
import no.sylador.services.Session
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.fakes.RoboMenuItem

/** The error paths the checklist jobs rest on: the server's refusals reach the user and change nothing. */
@RunWith(RobolectricTestRunner::class)
class ChecklistRulesTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            AppRun.SERVER.baseUrl()
        }
    }

    @Test
    fun completingAChecklistWithoutCheckpointsTellsSo() {
        val project = Checklists.project("empty@example.com", "Dry dock")
        AppRun.SERVER.addChecklistNode(project, null, "checklist", "Engine")

        val screen = Checklists.open("Dry dock")
        Home.pressRow(screen, R.id.checklist_items_recycler_view, "Engine", follow = false)
        // The menu action is called directly with a RoboMenuItem that carries only the id.
        screen.onOptionsItemSelected(RoboMenuItem(R.id.action_complete))
        Checklists.dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Session.await { Checklists.snackbar() != null }

        assertEquals("There are no checklist items to update", Checklists.snackbar())
    }

    @Test
    fun movingAChecklistIntoItselfIsRefusedAndTheDialogStays() {
        val project = Checklists.project("loop@example.com", "Canal")
        val deck = AppRun.SERVER.addChecklistNode(project, null, "checklist", "Deck")
        AppRun.SERVER.addChecklistNode(project, deck, "checklist", "Aft")

        val screen = Checklists.open("Canal") as FragmentActivity
        Home.pressRow(screen, R.id.checklist_items_recycler_view, "Deck", follow = false)
        screen.onOptionsItemSelected(RoboMenuItem(R.id.action_move))
        AppRun.settle()
        // single() fails unless exactly one move dialog fragment is present.
        val dialog = screen.supportFragmentManager.fragments.filterIsInstance<MoveChecklistNodeFragment>().single()
        Checklists.pick(dialog, "Deck")
        // After Deck, the row reading 1.2 is picked in the move picker as the target.
        Checklists.pick(dialog, "1.2")
        dialog.requireView().findViewById<View>(R.id.fragment_move_node_move_button).performClick()
        Session.await { Checklists.snackbar() != null }

        // Deck's parentId stays null, so Deck is still top level, and the dialog stays added with
        // the snackbar shown.
        assertNull(AppRun.SERVER.checklistNode(deck, "parentId"))
        assertTrue(dialog.isAdded && Checklists.snackbar() != null)
    }
}
