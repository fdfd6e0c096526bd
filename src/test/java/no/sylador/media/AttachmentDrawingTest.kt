/*
 * Tests the create-attachment flow from start to end. A JPEG written to the app's files directory
 * is opened in CreateAttachmentActivity, the crop is accepted, and two strokes are drawn with
 * different tools. Undo and redo are pressed, and saving finishes the activity with a result. That
 * result must name the original file and point to a snippet file holding data. A second flow for
 * the same file must then start at the crop step again rather than at the drawing.
 */
package no.sylador.media

import android.graphics.Bitmap
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import no.sylador.AppRun
import no.sylador.R
import no.sylador.domain.repository.files.model.FileExtension
import no.sylador.presentation.create_attachment.CreateAttachmentActivity
import no.sylador.presentation.create_attachment.CreateAttachmentResult
import no.sylador.presentation.create_attachment.create_attachment_session_manager.domain.CreateAttachmentBundle
import no.sylador.services.Session
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.elrono.drawly.widget.Drawly
import pl.elrono.drawly.widget.ToolType
import java.io.File

/** The attachment flow: crop an image, draw on it, and hand back the snippet with the original. */
@RunWith(RobolectricTestRunner::class)
class AttachmentDrawingTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            AppRun.SERVER.baseUrl()
        }
    }

    /**
     * Sends a down at (x0, y0), a move to the midpoint, a move to (x1, y1) and an up there, 10 ms
     * apart, all sharing down time t. For example, 10,10 to 80,60 passes through 45,35.
     */
    private fun stroke(view: View, x0: Float, y0: Float, x1: Float, y1: Float) {
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x1, y1, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x1, y1, 0))
        AppRun.settle()
    }

    @Test
    fun aCroppedAndDrawnSnippetIsReturnedWithTheOriginal() {
        Session.signIn("draw")
        Media.grantStorageAndCamera()
        val original = File(RuntimeEnvironment.getApplication().filesDir, "wall.jpg").apply {
            // A blank 200×150 bitmap compressed to JPEG at quality 90 gives the flow a real image
            // file; use closes the stream once it is written.
            outputStream().use { Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        val flow = Media.open {
            goToCreateAttachment(CreateAttachmentBundle.createLocal(file = original, extension = FileExtension.JPG))
        } as CreateAttachmentActivity

        // The flow starts at the crop step, whose done button must be visible before it is
        // pressed.
        Session.await { flow.findViewById<View>(R.id.done_fab)?.visibility == View.VISIBLE }
        flow.findViewById<View>(R.id.done_fab).performClick()
        AppRun.settle()

        val drawly = flow.findViewById<Drawly>(R.id.drawly)
        // The first stroke draws a path; the rectangle tool button then changes the tool for the
        // second stroke.
        drawly.toolType = ToolType.PATH
        stroke(drawly, 10f, 10f, 80f, 60f)
        flow.findViewById<View>(R.id.semi_toolbox_panel_rectangle).performClick()
        stroke(drawly, 20f, 20f, 90f, 90f)
        val undo = flow.findViewById<View>(R.id.undo_button)
        val redo = flow.findViewById<View>(R.id.redo_button)
        // Undo followed by redo exercises both buttons and leaves both strokes in place for the
        // saved snippet.
        undo.performClick()
        redo.performClick()

        // Save is a menu item, so it is pressed through the activity's shadow.
        shadowOf(flow).clickMenuItem(R.id.save_button)
        Session.await { flow.isFinishing }
        // The !! fails the test if the result intent carries no extras.
        val result = shadowOf(flow).resultIntent.extras!!.getSerializable("KEY_CREATE_ATTACHMENT_RESULT") as CreateAttachmentResult
        assertEquals(original, result.originalImageFile)
        // The snippet path must not be null, and the file it names must hold data.
        assertTrue(File(result.snippetPath!!).length() > 0)

        // The finished flow ended its session (App.onAttachmentFlowFinished): the next one starts at
        // the crop of its own image instead of resuming the drawing.
        val next = Media.open {
            goToCreateAttachment(CreateAttachmentBundle.createLocal(file = original, extension = FileExtension.JPG))
        } as CreateAttachmentActivity
        Session.await { next.findViewById<View>(R.id.done_fab)?.visibility == View.VISIBLE }
        // No Drawly view in the new flow means the drawing step isn't showing.
        assertNull(next.findViewById<View>(R.id.drawly))
    }
}
