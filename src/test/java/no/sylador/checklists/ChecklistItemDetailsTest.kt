/*
 * Drives the checkpoint details screen end to end against the test server. Each test builds a
 * project with a Deck checklist holding a Rails painted checkpoint and opens it from home through
 * the dashboard and the checklist level. It then acts on the screen or its dialogs and reads the
 * stored node back from SERVER as field strings. Status, progress, planned cost and planned time
 * are set through dialogs, and images are checked by their ids on the server. One test stops the
 * server partway through a change, and it restarts the server in a finally block because every
 * test shares SERVER.
 */
package no.sylador.checklists

import android.content.DialogInterface
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import no.sylador.AppRun
import no.sylador.R
import no.sylador.presentation.project_checklists.checklist_item_details.ChecklistItemDetailsActivity
import no.sylador.projects.Home
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import com.squareup.picasso.PicassoProvider
import android.content.Intent
import android.net.Uri
import io.reactivex.schedulers.Schedulers
import no.sylador.App
import no.sylador.issues.Issues
import no.sylador.media.Media
import no.sylador.presentation.create_attachment.CreateAttachmentActivity
import no.sylador.services.Session
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import android.widget.EditText
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import org.robolectric.shadows.ShadowDialog

/** A checkpoint's details, opened from its checklist, edited there, and its image selection bar. */
@RunWith(RobolectricTestRunner::class)
class ChecklistItemDetailsTest {
    companion object {
        /**
         * Runs once before the class's tests. The value baseUrl returns is dropped, so the call is
         * made only for its effect on the shared SERVER.
         */
        @BeforeClass
        @JvmStatic
        fun startServer() {
            AppRun.SERVER.baseUrl()
        }
    }

    @Test
    fun showsTheCheckpointAndChangesItsStatusAndProgress() {
        val project = Checklists.project("details@example.com", "Quay")
        val deck = AppRun.SERVER.addChecklistNode(project, null, "checklist", "Deck")
        val rails = AppRun.SERVER.addChecklistNode(project, deck, "checklistItem", "Rails painted")

        val screen = Checklists.open("Quay")
        // The result is not used. The rows read next come from the same screen, so opening a
        // checklist changes the level in place, while pressing a checkpoint returns a new details
        // activity.
        Home.pressRow(screen, R.id.checklist_items_recycler_view, "Deck", follow = false)
        val details = Home.pressRow(screen, R.id.checklist_items_recycler_view, "Rails painted")
        assertEquals(ChecklistItemDetailsActivity::class.java, details.javaClass)
        val status = details.findViewById<TextView>(R.id.checklist_item_details_status_text)
        // A new checkpoint reads Open before any change is made.
        assertEquals("Open", status.text.toString())

        details.findViewById<View>(R.id.checklist_item_details_status_button).performClick()
        AppRun.settle()
        // The dialog item reads Completed while the server stores complete, so both the stored
        // value and the label are checked.
        Checklists.pressItem(Checklists.dialog(), "Completed")
        assertEquals("complete", AppRun.SERVER.checklistNode(rails, "status"))
        assertEquals("Completed", status.text.toString())

        details.findViewById<View>(R.id.checklist_item_details_edit_progress_button).performClick()
        AppRun.settle()
        val progress = Checklists.dialog()
        // The seek bar is found by type anywhere under the dialog's window and set to 40 directly
        // rather than dragged. The positive button then saves it, and the server keeps it as the
        // string 40.
        Checklists.find(progress.window!!.decorView, SeekBar::class.java)!!.progress = 40
        progress.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppRun.settle()
        assertEquals("40", AppRun.SERVER.checklistNode(rails, "progress"))
        // The progress text is only checked to contain 40, so the wording around the number can
        // change without breaking this.
        assertTrue(AppRun.describe(details.findViewById(R.id.checklist_item_details_progress_text)).contains("40"))
    }

    @Test
    fun aStatusChangeThatFailsLeavesTheScreenUsable() {
        val project = Checklists.project("details-fail@example.com", "Mole")
        val deck = AppRun.SERVER.addChecklistNode(project, null, "checklist", "Deck")
        AppRun.SERVER.addChecklistNode(project, deck, "checklistItem", "Rails painted")

        val screen = Checklists.open("Mole")
        Home.pressRow(screen, R.id.checklist_items_recycler_view, "Deck", follow = false)
        val details = Home.pressRow(screen, R.id.checklist_items_recycler_view, "Rails painted")
        details.findViewById<View>(R.id.checklist_item_details_status_button).performClick()
        AppRun.settle()
        // The server is stopped only after the status dialog is open, so just the status request
        // fails.
        AppRun.SERVER.setStopped(true)
        try {
            Checklists.pressItem(Checklists.dialog(), "Completed")
        } finally {
            // Restarting in finally keeps SERVER up for the following tests even when pressing the
            // item throws.
            AppRun.SERVER.setStopped(false)
        }
        // After the failed request the label must still read Open and the busy view must be hidden
        // again, so the screen can still be used.
        assertEquals("Open", details.findViewById<TextView>(R.id.checklist_item_details_status_text).text.toString())
        assertFalse(details.findViewById<View>(R.id.checklist_item_details_busy).isShown)
    }

    @Test
    fun selectionBarDeletesTheSelectedImage() {
        val email = "images@example.com"
        val project = Checklists.project(email, "Berth")
        val deck = AppRun.SERVER.addChecklistNode(project, null, "checklist", "Deck")
        val rails = AppRun.SERVER.addChecklistNode(project, deck, "checklistItem", "Rails painted")
        // kept is added first and gone second. The asserts below rely on gone being at list
        // position 1.
        val kept = AppRun.SERVER.addChecklistImage(rails, email)
        val gone = AppRun.SERVER.addChecklistImage(rails, email)

        // Picasso's own initialiser, a content provider that Robolectric does not create by itself.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        val screen = Checklists.open("Berth")
        Home.pressRow(screen, R.id.checklist_items_recycler_view, "Deck", follow = false)
        val details = Home.pressRow(screen, R.id.checklist_items_recycler_view, "Rails painted") as ChecklistItemDetailsActivity
        val images = details.findViewById<RecyclerView>(R.id.checklist_item_details_images_recycler_view)
        // A RecyclerView only creates its row views when laid out, so the list is measured and
        // laid out by hand on a 1080 by 2000 area before its children are read.
        images.measure(0, 0)
        images.layout(0, 0, 1080, 2000)
        // Two rows are expected, one for each image added above.
        assertEquals(2, images.adapter!!.itemCount)
        // The thumbnails load from the images' urls.
        fun loaded() = (0 until images.childCount).all { images.getChildAt(it).findViewById<android.widget.ImageView>(R.id.thumbnail_image_view).drawable is android.graphics.drawable.BitmapDrawable }
        // Picasso hands its results over in batches, after a delay on the (simulated) clock.
        Session.await { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(250)); loaded() }
        // loaded() is checked again after the wait. With zero children, all() would also be true,
        // so this check relies on the layout above having made the rows.
        assertTrue(loaded())

        // Long-clicking position 1 selects the second image and brings up the selection bar that
        // is read below.
        details.onItemLongClick(1)
        AppRun.settle()
        val bar = details.findViewById<View>(R.id.checklist_item_details_selected_images_bar_widget)
        bar.findViewById<View>(R.id.selected_images_bar_widget_delete_action).performClick()
        AppRun.settle()
        // Only kept must be left on the server, and the second assert names gone directly.
        assertEquals(listOf(kept), AppRun.SERVER.checklistImages(rails))
        assertTrue(gone !in AppRun.SERVER.checklistImages(rails))
    }

    /** A negative planned cost, typed sign first into the empty cost field, is stored. */
    @Test
    fun aNegativePlannedCostIsTypedSignFirst() {
        val project = Checklists.project("cost@example.com", "Wharf")
        val deck = AppRun.SERVER.addChecklistNode(project, null, "checklist", "Deck")
        val rails = AppRun.SERVER.addChecklistNode(project, deck, "checklistItem", "Rails painted")

        val screen = Checklists.open("Wharf")
        Home.pressRow(screen, R.id.checklist_items_recycler_view, "Deck", follow = false)
        val details = Home.pressRow(screen, R.id.checklist_items_recycler_view, "Rails painted")
        val edit = details.findViewById<View>(R.id.checklist_item_details_edit_planned_cost_button)
        // The edit button must be visible before any cost has been set.
        assertTrue(edit.isShown)
        edit.performClick()
        AppRun.settle()
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        val value = dialog.findViewById(R.id.set_cost_dialog_value) as EditText
        // Each key is appended on its own, so any input filter on the field sees a lone minus sign
        // on an empty field first, then 1, 2, the point and 5.
        for (key in listOf("-", "1", "2", ".", "5")) value.text.append(key)
        assertEquals("-12.5", value.text.toString())
        dialog.getActionButton(DialogAction.POSITIVE).performClick()
        AppRun.settle()
        // The negative value reaches the server unchanged as the string -12.5.
        assertEquals("-12.5", AppRun.SERVER.checklistNode(rails, "plannedCost"))
    }

    /** A planned time off the quarter slots, typed freely, is kept when its picker is accepted again. */
    @Test
    fun aFreelyTypedPlannedTimeIsKeptWhenItsPickerIsAcceptedAgain() {
        val project = Checklists.project("planned@example.com", "Dock")
        val deck = AppRun.SERVER.addChecklistNode(project, null, "checklist", "Deck")
        val rails = AppRun.SERVER.addChecklistNode(project, deck, "checklistItem", "Rails painted")

        val screen = Checklists.open("Dock")
        Home.pressRow(screen, R.id.checklist_items_recycler_view, "Deck", follow = false)
        val details = Home.pressRow(screen, R.id.checklist_items_recycler_view, "Rails painted")
        details.findViewById<View>(R.id.checklist_item_details_set_planned_time_button).performClick()
        AppRun.settle()
        val set = ShadowDialog.getLatestDialog() as MaterialDialog
        // The switch is pressed before typing, and the hours and minutes fields are then filled
        // with 1 and 6.
        set.findViewById(R.id.advanced_time_picker_switch).performClick()
        (set.findViewById(R.id.time_picker_advanced_hours) as EditText).setText("1")
        (set.findViewById(R.id.time_picker_advanced_minutes) as EditText).setText("6")
        set.getActionButton(DialogAction.POSITIVE).performClick()
        AppRun.settle()
        // One hour and six minutes are stored as hours: 1 + 6/60 = 1.1. Six minutes is not a
        // multiple of 15.
        assertEquals("1.1", AppRun.SERVER.checklistNode(rails, "hoursPlanned"))

        // Once a planned time exists, the edit button must be shown.
        val edit = details.findViewById<View>(R.id.checklist_item_details_edit_planned_time_button)
        assertTrue(edit.isShown)
        edit.performClick()
        AppRun.settle()
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(DialogAction.POSITIVE).performClick()
        AppRun.settle()
        // Accepting the reopened picker without changes must keep 1.1 rather than move it to a
        // quarter such as 1.0 or 1.25.
        assertEquals("1.1", AppRun.SERVER.checklistNode(rails, "hoursPlanned"))
    }

    /** The minutes wheel of the time picker, dragged on past its last quarter, comes round to the quarters. */
    @Test
    fun theMinutesWheelDraggedPastItsLastQuarterComesRound() {
        val project = Checklists.project("wheel@example.com", "Mole")
        val deck = AppRun.SERVER.addChecklistNode(project, null, "checklist", "Deck")
        val rails = AppRun.SERVER.addChecklistNode(project, deck, "checklistItem", "Rails painted")

        val screen = Checklists.open("Mole")
        Home.pressRow(screen, R.id.checklist_items_recycler_view, "Deck", follow = false)
        val details = Home.pressRow(screen, R.id.checklist_items_recycler_view, "Rails painted")
        details.findViewById<View>(R.id.checklist_item_details_set_planned_time_button).performClick()
        AppRun.settle()
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        val wheel = dialog.findViewById(R.id.time_minutes_picker)
        // No switch is pressed here, and the minutes wheel must be showing in the dialog as it
        // opens.
        assertTrue(wheel.isShown)
        // Dragged up by about five rows from "00": past "45" and round to "15".
        val x = wheel.width / 2f
        // Every event shares one down time and the wheel's middle x, and the drag starts from its
        // vertical centre.
        val down = SystemClock.uptimeMillis()
        wheel.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, wheel.height / 2f, 0))
        // There are 19 moves, 100 ms apart, each a tenth of the wheel's height further up. Step 19
        // sits 1.9 heights above the centre.
        for (step in 1..19) {
            val y = wheel.height / 2f - step * wheel.height / 10f
            wheel.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 100, MotionEvent.ACTION_MOVE, x, y, 0))
        }
        // The release comes at down + 3000, 1.1 s after the last move at down + 1900, and at the
        // same height as that move.
        wheel.dispatchTouchEvent(MotionEvent.obtain(down, down + 3000, MotionEvent.ACTION_UP, x, wheel.height / 2f - 1.9f * wheel.height, 0))
        AppRun.settle()
        dialog.getActionButton(DialogAction.POSITIVE).performClick()
        AppRun.settle()
        // The wheel must end on 15 minutes, which is stored as 15/60 = 0.25 hours.
        assertEquals("0.25", AppRun.SERVER.checklistNode(rails, "hoursPlanned"))
    }

    /** One picked image goes through the attachment screen and is uploaded to the checkpoint. */
    @Test
    fun onePickedImageIsDrawnOnAndUploaded() {
        val email = "one-image@example.com"
        val project = Checklists.project(email, "Pier")
        val deck = AppRun.SERVER.addChecklistNode(project, null, "checklist", "Deck")
        val rails = AppRun.SERVER.addChecklistNode(project, deck, "checklistItem", "Rails painted")
        Media.grantStorageAndCamera()
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        // A 200 by 150 JPEG at quality 90 is written to the app's files directory to serve as the
        // picked photo.
        val photo = File(RuntimeEnvironment.getApplication().filesDir, "rail.jpg").apply {
            outputStream().use { android.graphics.Bitmap.createBitmap(200, 150, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it) }
        }
        val screen = Checklists.open("Pier")
        Home.pressRow(screen, R.id.checklist_items_recycler_view, "Deck", follow = false)
        val details = Home.pressRow(screen, R.id.checklist_items_recycler_view, "Rails painted")

        // The details screen receives an OK result carrying the photo's file uri, as if a picker
        // had returned it.
        shadowOf(details).callOnActivityResult(99, android.app.Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        AppRun.settle()
        // Handling that result starts the attachment screen for a result. The request is kept so
        // the result can be handed back later.
        val (flow, request) = Issues.startedForResult(details)
        assertEquals(CreateAttachmentActivity::class.java, flow.javaClass)
        // The test waits until done_fab is visible before pressing it.
        Session.await { flow.findViewById<View>(R.id.done_fab)?.visibility == View.VISIBLE }
        flow.findViewById<View>(R.id.done_fab).performClick()
        AppRun.settle()
        shadowOf(flow).clickMenuItem(R.id.save_button)
        // Once save makes the screen finish, its result is delivered to the details screen under
        // the same request.
        Session.await { flow.isFinishing }
        Issues.deliver(details, request, flow)

        // The blobs stored locally for the checkpoint and the current user are read by blocking on
        // an io thread, then flattened to their ids and uploaded. Only after that does the server
        // list one image.
        val stored = App.appComponent.blobRepository.getBlobsByParent(rails, App.appComponent.userRepository.userId)
            .subscribeOn(Schedulers.io()).blockingGet()
        Media.runBlobUploads(stored.flatMap { it.blobs }.map { it.id })
        assertEquals(1, AppRun.SERVER.checklistImages(rails).size)
    }
}
