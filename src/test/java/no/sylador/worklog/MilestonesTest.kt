/*
 * Tests milestone completion in both directions against the shared server. Milestones are seeded
 * with addMilestone, and the screens are reached from the dashboard card or straight through the
 * Navigator. The floating action button on the details screen starts the status change. The stored
 * status is read back as a string that begins with the status and a colon, such as complete: or
 * incomplete:.
 */
package no.sylador.worklog

import android.view.View
import no.sylador.AppRun
import no.sylador.R
import no.sylador.presentation.project_milestones.milestone_details.MilestoneDetailsActivity
import no.sylador.presentation.project_milestones.milestones.MilestonesActivity
import no.sylador.projects.Home
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import io.reactivex.schedulers.Schedulers
import no.sylador.App
import no.sylador.presentation.project_milestones.milestone_details.MilestoneDetailsBundle
import no.sylador.domain.repository.milestones.model.MilestoneStatus
import no.sylador.domain.repository.milestones.model.MilestoneUpdate

/**
 * The project's milestones card lists its milestones; one is completed from its
 * details, and a completed one is undone.
 */
@RunWith(RobolectricTestRunner::class)
class MilestonesTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            AppRun.SERVER.baseUrl()
        }
    }

    @Test
    fun listThenCompleteMilestone() {
        val (_, projectId) = Worklog.owner("milestones", "Bridge")
        val milestoneId = AppRun.SERVER.addMilestone(projectId, "Foundation poured")
        AppRun.SERVER.addMilestone(projectId, "Deck laid")

        val dashboard = Worklog.dashboard("Bridge")
        // The card row is matched by its string resource label, so the test follows whatever text
        // the app shows for milestones.
        val list = Home.pressRow(dashboard, R.id.project_recycler_view, dashboard.getString(R.string.project_card_milestones))
        assertEquals(MilestonesActivity::class.java, list.javaClass)
        val shown = Worklog.text(list)
        assertTrue(shown, shown.contains("Foundation poured") && shown.contains("Deck laid"))

        val details = Home.pressRow(list, R.id.milestones_recycler_view, "Foundation poured")
        assertEquals(MilestoneDetailsActivity::class.java, details.javaClass)
        details.findViewById<View>(R.id.milestone_details_fab).performClick()
        AppRun.settle()
        // The completion confirmation is a dialog fragment, so its button is clicked through
        // clickInDialog and not through pressDialogButton.
        Worklog.clickInDialog(details, R.id.complete_confirmation_positive_button)
        assertTrue(AppRun.SERVER.milestoneStatus(milestoneId).startsWith("complete:"))
    }

    @Test
    fun undoCompletedMilestone() {
        val (_, projectId) = Worklog.owner("undo", "Tower")
        val milestoneId = AppRun.SERVER.addMilestone(projectId, "Roof on")
        // Completes the milestone through the repository first, blocking until done, so the
        // details screen opens on a completed milestone.
        App.appComponent.milestonesRepository.updateMilestone(projectId, milestoneId, MilestoneUpdate(MilestoneStatus.COMPLETE, "Done early"))
            .subscribeOn(Schedulers.io()).blockingGet()

        // The bundle carries COMPLETE too, matching the stored status.
        val details = Worklog.open { it.goToMilestoneDetails(MilestoneDetailsBundle(milestoneId, "Roof on", MilestoneStatus.COMPLETE, projectId)) }
        assertEquals(MilestoneDetailsActivity::class.java, details.javaClass)
        details.findViewById<View>(R.id.milestone_details_fab).performClick()
        AppRun.settle()
        // Undoing confirms through a plain dialog, whose positive button is pressed.
        pressDialogButton()
        assertTrue(AppRun.SERVER.milestoneStatus(milestoneId).startsWith("incomplete:"))
    }
}
