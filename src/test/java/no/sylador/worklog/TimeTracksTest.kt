/*
 * Covers recording time on a checklist node. The time-track list screen is opened through the
 * Navigator, and its add button asks for a TimeTrackActivity for result. The test starts that
 * activity itself from the recorded intent. Hours and minutes go in through setSelectionRange, and
 * the done menu item saves. The server's timeTracks list holds entries as hours:comment, and the
 * list screen shows a new track only after the recorder's result is handed back to it.
 */
package no.sylador.worklog

import android.view.View
import android.widget.EditText
import no.sylador.AppRun
import no.sylador.R
import no.sylador.presentation.time_card.TimeTrackActivity
import no.sylador.presentation.time_card.time_track_list.TimeTrackListActivity
import no.sylador.presentation.time_card.time_track_list.TimeTrackListBundle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem

/**
 * Time recorded on a checklist node from its time-track list is stored and listed;
 * time beyond the node's budget is refused until a delay reason and a comment are given.
 */
@RunWith(RobolectricTestRunner::class)
class TimeTracksTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            AppRun.SERVER.baseUrl()
        }
    }

    @Test
    fun recordTimeFromTheListThenSeeItListed() {
        val (_, projectId) = Worklog.owner("timetracks", "Mill")
        val node = AppRun.SERVER.addChecklistNode(projectId, null, "checklistItem", "Pour slab")

        val list = Worklog.open { it.goToTimeTrackList(TimeTrackListBundle(node, projectId, "Pour slab")) }
        assertEquals(TimeTrackListActivity::class.java, list.javaClass)
        list.findViewById<View>(R.id.add_time_track_button).performClick()
        AppRun.settle()
        // Robolectric records the start instead of running it; the request is kept so the result
        // can be passed back later.
        val request = shadowOf(list).nextStartedActivityForResult
        val record = AppRun.start(request.intent) as TimeTrackActivity
        record.setSelectionRange(2, 30)
        record.findViewById<EditText>(R.id.time_track_comment_edit_text).setText("Formwork")
        AppRun.settle()
        record.onOptionsItemSelected(RoboMenuItem(R.id.action_done))
        AppRun.settle()
        // 2 h 30 min is stored as 2.5 hours, followed by the comment.
        assertEquals(listOf("2.5:Formwork"), AppRun.SERVER.timeTracks(node))
        assertTrue(record.isFinishing)

        // Delivering the recorder's result code and intent to the list is what makes it show the
        // new track.
        shadowOf(list).receiveResult(request.intent, shadowOf(record).resultCode, shadowOf(record).resultIntent)
        AppRun.settle()
        assertTrue(Worklog.text(list), Worklog.text(list).contains("Formwork"))
    }

    @Test
    fun overtimeNeedsDelayReason() {
        val (_, projectId) = Worklog.owner("overtime", "Silo")
        val node = AppRun.SERVER.addChecklistNode(projectId, null, "checklistItem", "Lay bricks")
        val reason = AppRun.SERVER.addDelayReason(projectId, "Late delivery")
        // A budget of 1.0 h on the node makes the 3 h entry below exceed it.
        AppRun.SERVER.setTimeBudget(node, 1.0)

        val list = Worklog.open { it.goToTimeTrackList(TimeTrackListBundle(node, projectId, "Lay bricks")) }
        list.findViewById<View>(R.id.add_time_track_button).performClick()
        AppRun.settle()
        val record = AppRun.start(shadowOf(list).nextStartedActivityForResult.intent) as TimeTrackActivity
        record.setSelectionRange(3, 0)
        AppRun.settle()
        record.onOptionsItemSelected(RoboMenuItem(R.id.action_done))
        AppRun.settle()
        // 3 h against a 1 h budget, with no reason or comment, saves nothing, shows the
        // time-exceeded notice and turns done off.
        assertEquals(emptyList<String>(), AppRun.SERVER.timeTracks(node))
        assertEquals(View.VISIBLE, record.findViewById<View>(R.id.time_track_info_time_exceeded).visibility)
        assertFalse(record.isDoneEnabled())

        record.findViewById<EditText>(R.id.time_track_comment_edit_text).setText("Bricks came late")
        // The reason is set on the presenter directly; with the comment also given, done then
        // saves 3.0 hours.
        record.presenter.bindDelayReason(reason)
        AppRun.settle()
        record.onOptionsItemSelected(RoboMenuItem(R.id.action_done))
        AppRun.settle()
        assertEquals(listOf("3.0:Bricks came late"), AppRun.SERVER.timeTracks(node))
    }
}
