/*
 * Exercises the resource comments screen. Each test seeds a project and a checklist node or task
 * on the test server. It then opens ResourceCommentsActivity directly through the Navigator, with
 * a ResourceCommentsBundle naming that resource and its ResourceType, types into the input and
 * presses send. Results are checked in the rendered text of the window and, for tasks, in the
 * server's stored comments. Row actions go through each comment's popup menu, taken as
 * Robolectric's latest popup window, and are confirmed in the dialog that follows.
 */
package no.sylador.worklog

import android.view.View
import android.widget.EditText
import no.sylador.AppRun
import no.sylador.R
import no.sylador.presentation.resource_comments.ResourceCommentsActivity
import no.sylador.presentation.resource_comments.ResourceCommentsBundle
import no.sylador.presentation.resource_comments.ResourceType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import android.widget.ListView
import android.view.MenuItem
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * A comment written on a checklist node is stored and shown in its comments; a
 * task's comment is removed through its row menu.
 */
@RunWith(RobolectricTestRunner::class)
class CommentsTest {
    companion object {
        /**
         * Runs once before the class's tests, so baseUrl has been called on the shared server
         * before the first request.
         */
        @BeforeClass
        @JvmStatic
        fun startServer() {
            AppRun.SERVER.baseUrl()
        }
    }

    @Test
    fun commentOnChecklistNode() {
        val (_, projectId) = Worklog.owner("comments", "Dock")
        // The second argument is the parent node, null here; the returned id is what the bundle
        // below addresses.
        val node = AppRun.SERVER.addChecklistNode(projectId, null, "checklistItem", "Weld seams")

        val comments = Worklog.open { it.goToResourceComments(ResourceCommentsBundle(projectId, node, ResourceType.CHECKLIST_NODE)) }
        assertEquals(ResourceCommentsActivity::class.java, comments.javaClass)
        comments.findViewById<EditText>(R.id.content_comments_input_edit_text).setText("Seam 4 needs grinding")
        AppRun.settle()
        comments.findViewById<View>(R.id.content_chat_comments_input_button).performClick()
        AppRun.settle()
        // The sent comment has to appear in the list without the screen being reopened.
        assertTrue(Worklog.text(comments), Worklog.text(comments).contains("Seam 4 needs grinding"))
    }

    @Test
    fun removeTaskComment() {
        val (email, projectId) = Worklog.owner("taskcomments", "Basin")
        val task = AppRun.SERVER.addTask(projectId, email, email, "Paint rails")

        val comments = Worklog.open { it.goToResourceComments(ResourceCommentsBundle(projectId, task, ResourceType.TASK)) }
        comments.findViewById<EditText>(R.id.content_comments_input_edit_text).setText("Second coat tomorrow")
        AppRun.settle()
        comments.findViewById<View>(R.id.content_chat_comments_input_button).performClick()
        AppRun.settle()
        // The server holds exactly this one comment for the task, so a single send adds a single
        // entry.
        assertEquals(listOf("Second coat tomorrow"), AppRun.SERVER.taskComments(task))

        // Finds the attached row that shows the comment and opens that row's own popup menu; first
        // throws if no visible row matches.
        val list = comments.findViewById<RecyclerView>(R.id.content_chat_comments_recycler_view)
        (0 until list.childCount).map { list.getChildAt(it) }.first { AppRun.describe(it).contains("Second coat tomorrow") }
            .findViewById<View>(R.id.view_chat_comment_popup_menu).performClick()
        AppRun.settle()
        // The popup shows as a ListView of MenuItems; the delete entry is found by its
        // action_delete id rather than by position, so the order of the menu does not matter.
        val menu = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView as ListView
        menu.performItemClick(null, (0 until menu.adapter.count).first { (menu.adapter.getItem(it) as MenuItem).itemId == R.id.action_delete }, 0)
        AppRun.settle()
        // Delete asks for confirmation; only after the positive button is the comment gone from
        // both the server and the list.
        pressDialogButton()
        assertEquals(emptyList<String>(), AppRun.SERVER.taskComments(task))
        assertTrue(!Worklog.text(comments).contains("Second coat tomorrow"))
    }

    @Test
    fun aCommentByAnAuthorWithAnEmptyFirstNameIsShown() {
        val (email, projectId) = Worklog.owner("comments-noname", "Jetty")
        val node = AppRun.SERVER.addChecklistNode(projectId, null, "checklistItem", "Brace posts")

        val comments = Worklog.open { it.goToResourceComments(ResourceCommentsBundle(projectId, node, ResourceType.CHECKLIST_NODE)) }
        // The first name is blanked after the screen has opened but before sending, so the posted
        // comment's author has the surname Berg and no first name; the comment text must still
        // render.
        AppRun.SERVER.setUserName(email, "", "Berg")
        comments.findViewById<EditText>(R.id.content_comments_input_edit_text).setText("Post 2 is loose")
        AppRun.settle()
        comments.findViewById<View>(R.id.content_chat_comments_input_button).performClick()
        AppRun.settle()
        assertTrue(Worklog.text(comments), Worklog.text(comments).contains("Post 2 is loose"))
    }

    @Test
    fun aNodeWithoutCommentsKeepsItsEmptyListRow() {
        val (_, projectId) = Worklog.owner("comments-none", "Pier")
        val node = AppRun.SERVER.addChecklistNode(projectId, null, "checklistItem", "Seal joints")

        val comments = Worklog.open { it.goToResourceComments(ResourceCommentsBundle(projectId, node, ResourceType.CHECKLIST_NODE)) }
        AppRun.settle()
        // The end of the load hides the loading row, not the row that marks an empty list.
        val list = comments.findViewById<RecyclerView>(R.id.content_chat_comments_recycler_view).adapter!!
        // Exactly one adapter item remains, of view type item_spacer; a leftover loading row or a
        // removed spacer would change this list.
        assertEquals(listOf(R.layout.item_spacer), (0 until list.itemCount).map { list.getItemViewType(it) })
    }

    @Test
    fun refreshIndicatorEndsOnceCommentsAreLoaded() {
        val (_, projectId) = Worklog.owner("commentspin", "Quay")
        val node = AppRun.SERVER.addChecklistNode(projectId, null, "checklistItem", "Bolt flanges")

        val comments = Worklog.open { it.goToResourceComments(ResourceCommentsBundle(projectId, node, ResourceType.CHECKLIST_NODE)) }
        comments.findViewById<EditText>(R.id.content_comments_input_edit_text).setText("Flange 2 torqued")
        AppRun.settle()
        comments.findViewById<View>(R.id.content_chat_comments_input_button).performClick()
        AppRun.settle()
        assertTrue(Worklog.text(comments), Worklog.text(comments).contains("Flange 2 torqued"))
        // The indicator is shown only after a delay of 1.5 s; past it, a finished load shows none.
        Thread.sleep(2000)
        // 2000 ms clears the 1500 ms delay by 500 ms, so any indicator still pending would have
        // appeared before this settle.
        AppRun.settle()
        assertFalse(comments.findViewById<SwipeRefreshLayout>(R.id.content_chat_comments_swipe_to_refresh).isRefreshing)
    }
}
