/*
 * Exercises the project task list against the server. It covers listing, selecting a task and
 * completing it through the confirmation dialog, and undoing a swipe-complete. It also checks that
 * a task whose author has an empty first name is listed, and that the My tasks view from the
 * bottom navigation spans projects. Tasks are seeded with addTask(project, author, assignee,
 * title). Checks read the tasks back as "|"-joined strings of title, status, assignee and a last
 * field, and read each task's comments in posting order.
 */
package no.sylador.tasks

import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.appcompat.app.AppCompatActivity
import no.sylador.AppRun
import no.sylador.R
import no.sylador.presentation.complete_confirmation_dialog.CompleteConfirmationDialogFragment
import no.sylador.presentation.task.tasks.TasksActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import com.google.android.material.bottomnavigation.BottomNavigationView
import no.sylador.projects.Home
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A project's task list, selection and the status actions with a comment. */
@RunWith(RobolectricTestRunner::class)
class TaskListTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            AppRun.SERVER.baseUrl()
        }
    }

    @Test
    fun projectTasksCompleteWithMandatoryComment() {
        val email = "tasklist@example.com"
        val (projectId, dashboard) = Tasks.dashboard(email, "Harbour")
        // Only the first task's id is kept, because comments are checked for that task alone.
        val taskId = AppRun.SERVER.addTask(projectId, email, email, "Fix the roof")
        AppRun.SERVER.addTask(projectId, email, email, "Paint the wall")

        val tasks = Tasks.card(dashboard, "Tasks") as TasksActivity
        val list = AppRun.describe(tasks.findViewById(R.id.tasks_recycler_view))
        assertTrue(list, list.contains("Fix the roof") && list.contains("Paint the wall"))

        // selectTaskAt takes an adapter position, found by Tasks.row from the row's text; the
        // selection brings up the actions bar whose complete action is pressed next.
        tasks.selectTaskAt(Tasks.row(tasks, R.id.tasks_recycler_view, "Fix the roof"))
        AppRun.settle()
        tasks.findViewById<View>(R.id.task_actions_bar_complete_action).performClick()
        AppRun.settle()
        // The !! fails the test at once if no dialog is registered under
        // CompleteConfirmationDialogFragment.TAG.
        val dialog = tasks.supportFragmentManager.findFragmentByTag(CompleteConfirmationDialogFragment.TAG)!!
        // The comment is mandatory: the positive button waits for text.
        assertFalse(dialog.requireView().findViewById<View>(R.id.complete_confirmation_positive_button).isEnabled)
        // Tasks.confirm types the comment, which enables the positive button, and then presses it.
        Tasks.confirm(tasks, "Done with new tiles")

        // Both tasks are compared, so the check also shows that the task that was not selected
        // stayed open.
        assertEquals(listOf("Fix the roof|complete|$email|null", "Paint the wall|open|$email|null"), AppRun.SERVER.tasks(projectId))
        assertEquals(listOf("Done with new tiles"), AppRun.SERVER.taskComments(taskId))

        // A swiped row is reloaded; the snackbar's Undo reopens the task, with a comment.
        tasks.onItemSwipe(Tasks.row(tasks, R.id.tasks_recycler_view, "Fix the roof"), ItemTouchHelper.RIGHT)
        AppRun.settle()
        // The action view is looked up through the activity with the Material library's
        // snackbar_action id.
        tasks.findViewById<View>(com.google.android.material.R.id.snackbar_action).performClick()
        AppRun.settle()
        Tasks.confirm(tasks, "Tiles came loose")
        // Index 0 is the roof task; once reopened it is open again, and both comments are kept in
        // the order they were posted.
        assertEquals("Fix the roof|open|$email|null", AppRun.SERVER.tasks(projectId)[0])
        assertEquals(listOf("Done with new tiles", "Tiles came loose"), AppRun.SERVER.taskComments(taskId))
    }

    @Test
    fun aTaskByAnAuthorWithAnEmptyFirstNameIsListed() {
        val email = "tasklist-noname@example.com"
        val author = "ola.noname@example.com"
        val (projectId, dashboard) = Tasks.dashboard(email, "Slipway")
        Home.register(author)
        AppRun.SERVER.addProjectMember(projectId, author, "Contributor")
        // The case under test is an empty first name with a last name set; the row must still show
        // the task title.
        AppRun.SERVER.setUserName(author, "", "Berg")
        AppRun.SERVER.addTask(projectId, author, email, "Seal the joints")

        val tasks = Tasks.card(dashboard, "Tasks") as TasksActivity
        val list = AppRun.describe(tasks.findViewById(R.id.tasks_recycler_view))
        assertTrue(list, list.contains("Seal the joints"))
    }

    @Test
    fun myTasksFromBottomNavigationAreMineAcrossProjects() {
        val email = "mytasks@example.com"
        Home.login(email)
        // Both projects are owned by the same user; the other member belongs only to North and is
        // the assignee of its second task.
        val north = AppRun.SERVER.addProject("North", null, email, "Owner")
        val south = AppRun.SERVER.addProject("South", null, email, "Owner")
        Home.register("per.mytasks@example.com")
        AppRun.SERVER.addProjectMember(north, "per.mytasks@example.com", "Contributor")
        AppRun.SERVER.addTask(north, email, email, "Check north gate")
        AppRun.SERVER.addTask(north, email, "per.mytasks@example.com", "Oil the hinges")
        AppRun.SERVER.addTask(south, email, email, "Check south gate")

        // The dashboard opened is South's, yet My tasks must also list North's task, so the view
        // is not limited to the open project; "Oil the hinges" is assigned to the other member and
        // must be absent.
        val dashboard = Home.pressRow(Home.launch(), R.id.project_groups_list_recycler_view, "South")
        // Setting selectedItemId fires the item-selected listener as a tap would, and the screen
        // it starts is then fetched by follow.
        dashboard.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.action_my_tasks
        AppRun.settle()
        val tasks = AppRun.follow(dashboard) as TasksActivity
        val list = AppRun.describe(tasks.findViewById(R.id.tasks_recycler_view))
        assertTrue(list, list.contains("Check north gate") && list.contains("Check south gate"))
        assertFalse(list, list.contains("Oil the hinges"))
    }
}
