/*
 * Covers edits reached from details and list screens: milestone comments, ignoring and images, a
 * change request's rejection, time tracks, and task comments. Data is seeded on the shared test
 * server or through App.appComponent's repositories. Screens are opened through the Navigator or
 * the dashboard, and results are read back from AppRun.SERVER. Text edits go through editText,
 * which plays the EditTextActivity the screen asked for and returns its result, so it has to run
 * right after the click that made the request. Image loading is awaited by polling with
 * Session.await while idling the main looper.
 */
package no.sylador.worklog

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.ListView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.PicassoProvider
import io.reactivex.schedulers.Schedulers
import no.sylador.App
import no.sylador.AppRun
import no.sylador.R
import no.sylador.domain.repository.milestones.model.MilestoneStatus
import no.sylador.domain.repository.milestones.model.MilestoneUpdate
import no.sylador.media.Media
import no.sylador.presentation.edit_text.EditTextActivity
import no.sylador.presentation.project_milestones.milestone_details.MilestoneDetailsBundle
import no.sylador.presentation.resource_comments.ResourceCommentsBundle
import no.sylador.presentation.resource_comments.ResourceType
import no.sylador.presentation.time_card.TimeTrackActivity
import no.sylador.presentation.time_card.time_track_list.TimeTrackListBundle
import no.sylador.projects.Home
import no.sylador.services.Session
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import java.io.File
import java.util.UUID

/**
 * The edits: a milestone is ignored, its comment edited and an image
 * added from its details; a change request is rejected; a time track is edited and deleted from
 * the node's list; a task comment is edited through its row menu.
 */
@RunWith(RobolectricTestRunner::class)
class WorklogEditsTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            AppRun.SERVER.baseUrl()
        }
    }

    /**
     * Opens the details screen straight from home with the given status, without going through the
     * milestones list.
     */
    private fun milestoneDetails(projectId: String, milestoneId: String, name: String, status: MilestoneStatus): Activity =
        Worklog.open { it.goToMilestoneDetails(MilestoneDetailsBundle(milestoneId, name, status, projectId)) }

    /** Types [text] in the edit-text screen that [from] asked for, saves, and hands its result back. */
    private fun editText(from: Activity, text: String) {
        // Takes the latest for-result start of from; called before the click that asks for it, it
        // would find no request or an older one.
        val request = shadowOf(from).nextStartedActivityForResult
        val editor = AppRun.start(request.intent) as EditTextActivity
        editor.findViewById<EditText>(R.id.edit_text_input).setText(text)
        AppRun.settle()
        editor.onOptionsItemSelected(RoboMenuItem(R.id.menu_item_save))
        AppRun.settle()
        // Robolectric does not pass the result back on its own, so the editor's result code and
        // intent are handed to from here.
        shadowOf(from).receiveResult(request.intent, shadowOf(editor).resultCode, shadowOf(editor).resultIntent)
        AppRun.settle()
    }

    @Test
    fun ignoreMilestone() {
        val email = "ignore-${UUID.randomUUID().toString().take(8)}@example.com"
        Home.login(email)
        // Unlike Worklog.owner, this gives the user the Supervisor role on the project, and the
        // screen then shows the switch bar.
        val projectId = AppRun.SERVER.addProject("Ramp", null, email, "Supervisor")
        val milestoneId = AppRun.SERVER.addMilestone(projectId, "Kerbs set")

        val details = milestoneDetails(projectId, milestoneId, "Kerbs set", MilestoneStatus.INCOMPLETE)
        assertEquals(View.VISIBLE, details.findViewById<View>(R.id.milestone_details_switch_bar_container).visibility)
        // "Add comment" shows for a milestone that can be ignored, and ignoring it keeps the comment.
        val add = details.findViewById<View>(R.id.milestone_details_add_comment_button)
        assertTrue(add.isShown)
        add.performClick()
        AppRun.settle()
        editText(details, "Kerbs late")
        // Flipping the switch asks for confirmation; after the positive button the milestone is
        // stored as ignored:Kerbs late, keeping the comment typed earlier.
        details.findViewById<View>(R.id.milestone_details_enable_in_project_switch).performClick()
        AppRun.settle()
        pressDialogButton()
        assertEquals("ignored:Kerbs late", AppRun.SERVER.milestoneStatus(milestoneId))
    }

    @Test
    fun editMilestoneComment() {
        val (_, projectId) = Worklog.owner("mcomment", "Pier")
        val milestoneId = AppRun.SERVER.addMilestone(projectId, "Piles driven")
        // Completes the milestone with the comment First through the repository, so the screen
        // opens with a comment to edit.
        App.appComponent.milestonesRepository.updateMilestone(projectId, milestoneId, MilestoneUpdate(MilestoneStatus.COMPLETE, "First"))
            .subscribeOn(Schedulers.io()).blockingGet()

        val details = milestoneDetails(projectId, milestoneId, "Piles driven", MilestoneStatus.COMPLETE)
        details.findViewById<View>(R.id.milestone_details_edit_comment_button).performClick()
        AppRun.settle()
        editText(details, "All 40 piles")
        // The new text replaces First, and the status stays complete.
        assertEquals("complete:All 40 piles", AppRun.SERVER.milestoneStatus(milestoneId))
    }

    @Test
    fun addMilestoneImageFromGallery() {
        val (_, projectId) = Worklog.owner("mimage", "Jetty")
        val milestoneId = AppRun.SERVER.addMilestone(projectId, "Deck framed")
        Media.grantStorageAndCamera()
        Robolectric.setupContentProvider(PicassoProvider::class.java)   // Picasso's initialiser, which Robolectric does not create
        val app = RuntimeEnvironment.getApplication()
        // A 16 by 12 pixel bitmap, compressed to JPEG at quality 90, is written to the app's files
        // directory as the photo to pick.
        val photo = File(app.filesDir, "deck.jpg").apply {
            outputStream().use { Bitmap.createBitmap(16, 12, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }

        val details = milestoneDetails(projectId, milestoneId, "Deck framed", MilestoneStatus.INCOMPLETE)
        details.findViewById<View>(R.id.milestone_details_add_image_button).performClick()
        AppRun.settle()
        val request = shadowOf(details).nextStartedActivityForResult
        // The screen's gallery request has to carry the code 99; the reply below goes to that same
        // intent.
        assertEquals(99, request.requestCode)
        // The reply carries RESULT_OK and a FileProvider content URI for the photo, as a gallery's
        // answer would.
        shadowOf(details).receiveResult(request.intent, Activity.RESULT_OK,
            Intent().setData(FileProvider.getUriForFile(app, "no.sylador.provider", photo)))
        // Fetches the milestone anew on each call, so polling sees the upload once the server has
        // stored it.
        val images = { App.appComponent.milestonesRepository.getMilestone(projectId, milestoneId).subscribeOn(Schedulers.io()).blockingGet().images.orEmpty() }
        Session.await { images().isNotEmpty() }
        // Exactly one image is stored for the one pick.
        assertEquals(1, images().size)
        // The screen shows the uploaded image in place of its placeholder.
        val grid = details.findViewById<RecyclerView>(R.id.milestone_details_images_recycler_view)
        // Polls until the grid holds a single cell whose loader is GONE, then asserts the same
        // conditions.
        Session.await { grid.childCount == 1 && grid.getChildAt(0).findViewById<View>(R.id.loader).visibility == View.GONE }
        assertEquals(1, grid.childCount)
        assertEquals(View.GONE, grid.getChildAt(0).findViewById<View>(R.id.loader).visibility)
        // Its cell shows the photo, and so it does when the milestone is opened again.
        fun photoShown(screen: Activity) = screen.findViewById<RecyclerView>(R.id.milestone_details_images_recycler_view)
            .getChildAt(0)?.findViewById<android.widget.ImageView>(R.id.thumbnail_image_view)?.drawable is android.graphics.drawable.BitmapDrawable
        // Each poll idles the main looper for 250 ms, so queued image-loading work can finish
        // before the drawable is checked.
        Session.await { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(250)); photoShown(details) }
        assertTrue(photoShown(details))
        shadowOf(details).nextStartedActivity   // the gallery's pick, answered above
        com.squareup.picasso.Picasso.get().invalidate(images().single().key)   // cached under its key: reopened, it loads from its url
        // A second details screen has to load the photo again for the same stored image.
        val reopened = milestoneDetails(projectId, milestoneId, "Deck framed", MilestoneStatus.INCOMPLETE)
        Session.await { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(250)); photoShown(reopened) }
        assertTrue(photoShown(reopened))
    }

    @Test
    fun rejectChangeRequest() {
        val (email, projectId) = Worklog.owner("reject", "Sluice")
        // Only the first value of the returned pair, the issue id, is needed to read the status.
        val (issueId, _) = AppRun.SERVER.addChangeRequest(projectId, email, "Marble steps", 4000.0, 6)
        val dashboard = Worklog.dashboard("Sluice")
        // The change requests list is reached from the dashboard card labelled by its string
        // resource, and the request is then found by its title.
        val list = Home.pressRow(dashboard, R.id.project_recycler_view, dashboard.getString(R.string.project_card_change_requests))
        val details = Home.pressRow(list, R.id.change_requests_recycler_view, "Marble steps")
        details.findViewById<View>(R.id.reject_button).performClick()
        AppRun.settle()
        // Rejection is confirmed in a dialog fragment, after which the stored status becomes
        // rejected.
        Worklog.clickInDialog(details, R.id.change_request_confirmation_positive_button)
        assertEquals("rejected", AppRun.SERVER.changeRequestStatus(issueId))
    }

    /** A node with one time track of the user (1 h, "Setting out"), and its time-track list. */
    private fun trackList(name: String): Pair<String, Activity> {
        val (_, projectId) = Worklog.owner(name, "Yard")
        val node = AppRun.SERVER.addChecklistNode(projectId, null, "checklistItem", "Set out")
        // The track is created through the repository as 1.0 h with the comment Setting out,
        // blocking until stored, so the list opened next shows its row.
        App.appComponent.timeTracksRepository.createTimeTrack(1.0, node, "Setting out", null).subscribeOn(Schedulers.io()).blockingGet()
        val list = Worklog.open { it.goToTimeTrackList(TimeTrackListBundle(node, projectId, "Set out")) }
        return node to list
    }

    private fun row(list: Activity, text: String): View {
        val rows = list.findViewById<RecyclerView>(R.id.time_track_list_recycler_view)
        // Searches only the rows now attached; first throws if none shows the text.
        return (0 until rows.childCount).map { rows.getChildAt(it) }.first { AppRun.describe(it).contains(text) }
    }

    @Test
    fun editTimeTrackFromTheList() {
        val (node, list) = trackList("edittrack")
        // Tapping the row opens TimeTrackActivity for result to edit that track.
        row(list, "Setting out").performClick()
        AppRun.settle()
        val record = AppRun.start(shadowOf(list).nextStartedActivityForResult.intent) as TimeTrackActivity
        record.setSelectionRange(1, 45)
        AppRun.settle()
        record.onOptionsItemSelected(RoboMenuItem(R.id.action_done))
        AppRun.settle()
        // 1 h 45 min becomes 1.75 hours, and the list still holds one entry, so the track was
        // changed in place rather than added.
        assertEquals(listOf("1.75:Setting out"), AppRun.SERVER.timeTracks(node))
    }

    @Test
    fun deleteTimeTrackFromTheList() {
        val (node, list) = trackList("deletetrack")
        row(list, "Setting out").findViewById<View>(R.id.delete_button).performClick()
        AppRun.settle()
        // Delete asks for confirmation; the positive button removes the track from both the server
        // and the list.
        pressDialogButton()
        assertEquals(emptyList<String>(), AppRun.SERVER.timeTracks(node))
        assertTrue(!Worklog.text(list).contains("Setting out"))
    }

    @Test
    fun editTaskComment() {
        val (email, projectId) = Worklog.owner("editcomment", "Moat")
        val task = AppRun.SERVER.addTask(projectId, email, email, "Clear reeds")
        val comments = Worklog.open { it.goToResourceComments(ResourceCommentsBundle(projectId, task, ResourceType.TASK)) }
        comments.findViewById<EditText>(R.id.content_comments_input_edit_text).setText("Start Monday")
        AppRun.settle()
        comments.findViewById<View>(R.id.content_chat_comments_input_button).performClick()
        AppRun.settle()

        val list = comments.findViewById<RecyclerView>(R.id.content_chat_comments_recycler_view)
        (0 until list.childCount).map { list.getChildAt(it) }.first { AppRun.describe(it).contains("Start Monday") }
            .findViewById<View>(R.id.view_chat_comment_popup_menu).performClick()
        AppRun.settle()
        val menu = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView as ListView
        // The action_edit entry is found by its id; it opens the edit-text screen that editText
        // then plays through.
        menu.performItemClick(null, (0 until menu.adapter.count).first { (menu.adapter.getItem(it) as MenuItem).itemId == R.id.action_edit }, 0)
        AppRun.settle()
        editText(comments, "Start Tuesday")
        // One comment remains, with the new text, so editing replaced the original.
        assertEquals(listOf("Start Tuesday"), AppRun.SERVER.taskComments(task))
        assertTrue(Worklog.text(comments), Worklog.text(comments).contains("Start Tuesday"))
    }
}
