/*
 * Exercises a checklist level against the test server. Projects are built with top-level
 * checklists and their checkpoints, and the level is opened from home. Actions go through the
 * search view, row popup menus, a date picker, a faked assignee picker result and the filter
 * dialog. After each action the test reads node fields back from SERVER or reads the rows the
 * level shows. The filter tests assign the checkpoint through the app's repository rather than the
 * UI, so only the filter itself is driven through the screen.
 */
package no.sylador.checklists

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.content.DialogInterface
import android.view.View
import android.widget.SearchView
import androidx.fragment.app.FragmentActivity
import io.reactivex.schedulers.Schedulers
import no.sylador.App
import no.sylador.presentation.assignee_picker.AssigneePickerActivity
import no.sylador.presentation.assignee_picker.AssigneePickerResult
import no.sylador.util.flexible_adapter.item.project_member_item.ProjectMemberItemModel
import org.robolectric.Shadows.shadowOf
import no.sylador.domain.repository.checklists.model.ChecklistItemAssigneeUpdate
import no.sylador.presentation.project_checklists.checklist_items.ChecklistItemsCustomizationDialog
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
import org.joda.time.DateTime

/** One checklist level: search, the bulk pop-up (status with its counters, due date, assignee), a checkpoint's status pop-up, the filter dialog. */
@RunWith(RobolectricTestRunner::class)
class ChecklistLevelTest {
    companion object {
        /**
         * Runs once before the class's tests. baseUrl's return value is unused, so the call
         * matters only for what it does to SERVER.
         */
        @BeforeClass
        @JvmStatic
        fun startServer() {
            AppRun.SERVER.baseUrl()
        }
    }

    @Test
    fun searchesSetsAChecklistInBulkAndSetsACheckpointInProgress() {
        val project = Checklists.project("level@example.com", "Pier")
        val deck = AppRun.SERVER.addChecklistNode(project, null, "checklist", "Deck")
        AppRun.SERVER.addChecklistNode(project, null, "checklist", "Engine")
        val rails = AppRun.SERVER.addChecklistNode(project, deck, "checklistItem", "Rails painted")
        val hatches = AppRun.SERVER.addChecklistNode(project, deck, "checklistItem", "Hatches closed")

        val screen = Checklists.open("Pier")
        val search = screen.findViewById<SearchView>(R.id.checklist_items_search_view)
        // Submitting Engine must leave exactly one row, the Engine checklist. The message lists
        // the rows if this fails.
        search.setQuery("Engine", true)
        AppRun.settle()
        val found = Checklists.rows(screen)
        assertTrue(found.toString(), found.size == 1 && found[0].contains("Engine"))
        // Clearing the query brings every top-level row back before the row menus are used.
        search.setQuery("", true)
        AppRun.settle()

        Checklists.pressInRow(screen, "Deck", R.id.checklist_node_item_more_button)
        // The Complete entry carries its count in brackets, here 2 for Deck's two checkpoints.
        Checklists.pressPopupItem("Complete (2)")
        assertEquals(listOf("complete", "complete"), listOf(rails, hatches).map { AppRun.SERVER.checklistNode(it, "status") })
        val deckRow = Checklists.rows(screen).first { it.contains("Deck") }
        // Afterwards the Deck row's progress counter must show 2 complete.
        assertTrue(deckRow, deckRow.contains("checklist_progress_complete_value: 2"))

        Checklists.pressInRow(screen, "Deck", R.id.checklist_node_item_more_button)
        Checklists.pressPopupItem("Set due date of all")
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        val year = DateTime.now().year + 1
        // DatePickerDialog months start at 0, so 4 is May. Each deadline must therefore start with
        // year-05-20, one year ahead of now.
        picker.updateDate(year, 4, 20)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppRun.settle()
        assertTrue(listOf(rails, hatches).all { AppRun.SERVER.checklistNode(it, "deadline")!!.startsWith("$year-05-20") })

        // The assignee of all: the app's picker screen opens, and its result goes back to the level.
        Checklists.pressInRow(screen, "Deck", R.id.checklist_node_item_more_button)
        Checklists.pressPopupItem("Set assignee of all")
        // The assignee picker is started as an activity. The test takes that intent and answers it
        // itself.
        val pickerIntent = shadowOf(screen).nextStartedActivity
        assertEquals(AssigneePickerActivity::class.java.name, pickerIntent.component!!.className)
        val me = App.appComponent.userRepository.userId
        // The result holds only a member id, the logged-in user's. Both checkpoints must then
        // carry it as assigneeId.
        shadowOf(screen).receiveResult(pickerIntent, Activity.RESULT_OK,
            Intent().putExtra("KEY_ASSIGNEE_PICKER_RESULT", AssigneePickerResult(ProjectMemberItemModel(id = me))))
        AppRun.settle()
        assertEquals(listOf(me, me), listOf(rails, hatches).map { AppRun.SERVER.checklistNode(it, "assigneeId") })

        Home.pressRow(screen, R.id.checklist_items_recycler_view, "Deck", follow = false)
        // Inside Deck, the checkpoint row has its own more button, and In progress is stored as
        // inProgress.
        Checklists.pressInRow(screen, "Rails painted", R.id.checklist_item_more_button)
        Checklists.pressPopupItem("In progress")
        assertEquals("inProgress", AppRun.SERVER.checklistNode(rails, "status"))
    }

    @Test
    fun searchWorksAgainAfterComingBackFromAChecklist() {
        val project = Checklists.project("level-back@example.com", "Jetty")
        val deck = AppRun.SERVER.addChecklistNode(project, null, "checklist", "Deck")
        AppRun.SERVER.addChecklistNode(project, null, "checklist", "Engine")
        AppRun.SERVER.addChecklistNode(project, deck, "checklistItem", "Rails painted")

        val screen = Checklists.open("Jetty")
        Home.pressRow(screen, R.id.checklist_items_recycler_view, "Deck", follow = false)
        assertTrue(Checklists.rows(screen).any { it.contains("Rails painted") })
        // Going back from Deck returns to the top level on the same activity, where search must
        // still filter.
        screen.onBackPressed()
        AppRun.settle()
        val search = screen.findViewById<SearchView>(R.id.checklist_items_search_view)
        search.setQuery("Engine", true)
        AppRun.settle()
        val found = Checklists.rows(screen)
        assertTrue(found.toString(), found.size == 1 && found[0].contains("Engine"))
    }

    @Test
    fun filterDialogListsOnlyChecklistsWithMyCheckpoints() {
        val project = Checklists.project("filter@example.com", "Wharf")
        val deck = AppRun.SERVER.addChecklistNode(project, null, "checklist", "Deck")
        val engine = AppRun.SERVER.addChecklistNode(project, null, "checklist", "Engine")
        val rails = AppRun.SERVER.addChecklistNode(project, deck, "checklistItem", "Rails painted")
        AppRun.SERVER.addChecklistNode(project, engine, "checklistItem", "Pump serviced")
        // The Deck checkpoint is assigned to the current user through the repository, blocking
        // until done. Engine's checkpoint stays unassigned.
        App.appComponent.checklistRepository
            .updateChecklistItem(project, rails, ChecklistItemAssigneeUpdate(App.appComponent.userRepository.userId))
            .subscribeOn(Schedulers.io()).blockingGet()

        val screen = Checklists.open("Wharf") as FragmentActivity
        screen.findViewById<View>(R.id.checklist_items_filters_button).performClick()
        AppRun.settle()
        val dialog = screen.supportFragmentManager.findFragmentByTag(ChecklistItemsCustomizationDialog.TAG)!!
        dialog.requireView().findViewById<View>(R.id.checklist_items_customization_assigned_to_me_radio_button).performClick()
        dialog.requireView().findViewById<View>(R.id.checklist_items_customization_submit_button).performClick()
        AppRun.settle()

        val rows = Checklists.rows(screen)
        // With assigned to me chosen, only Deck remains, because Engine has no checkpoint for this
        // user.
        assertTrue(rows.toString(), rows.size == 1 && rows[0].contains("Deck"))
    }

    @Test
    fun anotherProjectsDontFilterKeepsThisProjectsAssigneeFilter() {
        val dock = Checklists.project("filter-two@example.com", "Dock")
        // Slip is made for the same user, with checklists turned on by the same JSON that
        // Checklists.project builds.
        val slip = AppRun.SERVER.addProject("Slip", null, "filter-two@example.com", "Owner")
        AppRun.SERVER.setProjectField(slip, "checklistsDetails", com.google.gson.JsonParser.parseString(
            """{"enabled":true,"permissionsBundle":{"canView":true}}"""))
        val deck = AppRun.SERVER.addChecklistNode(dock, null, "checklist", "Deck")
        val engine = AppRun.SERVER.addChecklistNode(dock, null, "checklist", "Engine")
        val rails = AppRun.SERVER.addChecklistNode(dock, deck, "checklistItem", "Rails painted")
        AppRun.SERVER.addChecklistNode(dock, engine, "checklistItem", "Pump serviced")
        App.appComponent.checklistRepository
            .updateChecklistItem(dock, rails, ChecklistItemAssigneeUpdate(App.appComponent.userRepository.userId))
            .subscribeOn(Schedulers.io()).blockingGet()
        // Opens the named project's checklists from home, picks the given radio in the filter
        // dialog, submits it and returns the rows shown.
        fun filter(name: String, radio: Int): List<String> {
            val screen = Checklists.open(name) as FragmentActivity
            screen.findViewById<View>(R.id.checklist_items_filters_button).performClick()
            AppRun.settle()
            val dialog = screen.supportFragmentManager.findFragmentByTag(ChecklistItemsCustomizationDialog.TAG)!!
            dialog.requireView().findViewById<View>(radio).performClick()
            dialog.requireView().findViewById<View>(R.id.checklist_items_customization_submit_button).performClick()
            AppRun.settle()
            return Checklists.rows(screen)
        }

        assertEquals(1, filter("Dock", R.id.checklist_items_customization_assigned_to_me_radio_button).size)
        // Choosing dont filter in Slip must leave Dock's filter alone, so reopening Dock still
        // shows only Deck.
        filter("Slip", R.id.checklist_items_customization_dont_filter_radio_button)
        val rows = Checklists.rows(Checklists.open("Dock"))
        assertTrue(rows.toString(), rows.size == 1 && rows[0].contains("Deck"))
    }
}
