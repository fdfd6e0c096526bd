/*
 * Covers creating a task with an assignee chosen from the member picker and renaming it on the
 * edit screen, plus the create screen's state right after a pick. A second user is registered and
 * added to the project so the picker has someone to list. Results travel between screens through
 * Tasks.deliver, since Robolectric does not hand activity results back on its own. The server's
 * tasks are read back as "|"-joined strings of title, status, assignee and a last field, to check
 * each save.
 */
package no.sylador.tasks

import android.view.View
import android.widget.EditText
import no.sylador.AppRun
import no.sylador.R
import no.sylador.presentation.assignee_picker.AssigneePickerActivity
import no.sylador.presentation.task.create_task.CreateTaskActivity
import no.sylador.presentation.task.edit_task.EditTaskActivity
import no.sylador.presentation.task.tasks.TasksActivity
import no.sylador.projects.Home
import android.widget.RadioButton
import no.sylador.presentation.task.tasks.customization.TasksCustomizationDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.fakes.RoboMenuItem

/** A task created with an assignee from the picker, then edited. */
@RunWith(RobolectricTestRunner::class)
class TaskEditTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            AppRun.SERVER.baseUrl()
        }
    }

    @Test
    fun createWithPickedAssigneeThenRename() {
        // No permissions bundle is passed; the Tasks card is opened without one.
        val (projectId, dashboard) = Tasks.dashboard("taskedit@example.com", "Mill")
        // The assignee needs an account and a Contributor membership before the picker opens, so
        // that the picker lists the email.
        Home.register("bo.taskedit@example.com")
        AppRun.SERVER.addProjectMember(projectId, "bo.taskedit@example.com", "Contributor")
        val tasks = Tasks.card(dashboard, "Tasks") as TasksActivity

        tasks.findViewById<View>(R.id.add_new_task_fab).performClick()
        AppRun.settle()
        val create = AppRun.follow(tasks) as CreateTaskActivity
        create.findViewById<EditText>(R.id.create_task_title_edit_text).setText("Order beams")
        create.findViewById<View>(R.id.create_task_assignee_button).performClick()
        AppRun.settle()
        val picker = AppRun.follow(create) as AssigneePickerActivity
        // With follow = false, pressing the member row does not look for a started screen; the
        // picker's result is then passed to the create screen by deliver.
        Home.pressRow(picker, R.id.project_members_recycler_view, "bo.taskedit@example.com", follow = false)
        Tasks.deliver(picker, create)
        // Saving runs through the menu handler; the stored row must show status open and the
        // picked assignee.
        create.onOptionsItemSelected(RoboMenuItem(R.id.create_project_save))
        AppRun.settle()
        assertEquals(listOf("Order beams|open|bo.taskedit@example.com|null"), AppRun.SERVER.tasks(projectId))

        Tasks.deliver(create, tasks)
        // The list starts filtered to my tasks; the filter dialog widens it to anyone's.
        val list = tasks.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.tasks_recycler_view)
        assertFalse(AppRun.describe(list).contains("Order beams"))
        tasks.onOptionsItemSelected(RoboMenuItem(R.id.menu_item_customize_tasks))
        AppRun.settle()
        // The filter dialog is found by its type among the fragments rather than by tag; first
        // throws if it did not open.
        val filter = tasks.supportFragmentManager.fragments.first { it is TasksCustomizationDialogFragment }
        filter.requireView().findViewById<RadioButton>(R.id.assigned_to_anyone_radio_button).isChecked = true
        filter.requireView().findViewById<View>(R.id.submit_button).performClick()
        AppRun.settle()
        val position = Tasks.row(tasks, R.id.tasks_recycler_view, "Order beams")
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, which the
        // !! turns into a failure; the edit icon inside the row, not the row itself, opens
        // EditTaskActivity.
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.task_assigned_edit_image).performClick()
        AppRun.settle()
        val edit = AppRun.follow(tasks) as EditTaskActivity
        edit.findViewById<EditText>(R.id.task_details_title_edit_text).setText("Order steel beams")
        AppRun.settle()
        edit.onOptionsItemSelected(RoboMenuItem(R.id.action_save_task))
        AppRun.settle()
        // Only the title changes; the status and the assignee are kept from creation.
        assertEquals(listOf("Order steel beams|open|bo.taskedit@example.com|null"), AppRun.SERVER.tasks(projectId))
        Tasks.deliver(edit, tasks)
        val shown = AppRun.describe(list)
        assertTrue(shown, shown.contains("Order steel beams"))
    }

    @Test
    fun pickedAssigneeKeepsTheButtonLabelAndEnablesSave() {
        val (projectId, dashboard) = Tasks.dashboard("tasklabel@example.com", "Kiln")
        Home.register("al.tasklabel@example.com")
        AppRun.SERVER.addProjectMember(projectId, "al.tasklabel@example.com", "Contributor")
        val tasks = Tasks.card(dashboard, "Tasks") as TasksActivity
        tasks.findViewById<View>(R.id.add_new_task_fab).performClick()
        AppRun.settle()
        val create = AppRun.follow(tasks) as CreateTaskActivity
        create.findViewById<View>(R.id.create_task_assignee_button).performClick()
        AppRun.settle()
        val picker = AppRun.follow(create) as AssigneePickerActivity
        Home.pressRow(picker, R.id.project_members_recycler_view, "al.tasklabel@example.com", follow = false)
        Tasks.deliver(picker, create)
        val button = create.findViewById<android.widget.Button>(R.id.create_task_assignee_button)
        assertEquals(create.getString(R.string.edit_task_change_assignee), button.text.toString())
        assertFalse(create.canSubmit)
        create.findViewById<EditText>(R.id.create_task_title_edit_text).setText("Fire bricks")
        AppRun.settle()
        assertTrue(create.canSubmit)
    }
}
