/*
 * Runs the change-request screens against the server. It covers listing and accepting a request,
 * discarding one from the details menu, the summary's contents and second page, and the summary
 * after recreation. It also checks the result the create form returns. Worklog.owner gives an
 * owner's email and project id, and addChangeRequest returns the seeded request's ids,
 * destructured as issue id and request id. Where a request must already be accepted,
 * acceptAndOpenSummary records the decision through the app's repository before any screen opens,
 * then reaches the summary from the change requests list.
 */
package no.sylador.worklog

import android.app.Activity
import android.view.View
import no.sylador.AppRun
import no.sylador.R
import no.sylador.presentation.change_request.change_request_details.ChangeRequestDetailsActivity
import no.sylador.presentation.change_request.change_requests.ChangeRequestsActivity
import no.sylador.projects.Home
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import android.widget.EditText
import androidx.viewpager.widget.ViewPager
import io.reactivex.schedulers.Schedulers
import no.sylador.App
import no.sylador.domain.repository.change_requests.model.ChangeRequestDecision
import no.sylador.presentation.change_request.create_change_request.CreateChangeRequestActivity
import no.sylador.presentation.change_request.create_change_request.CreateChangeRequestBundle
import no.sylador.presentation.change_request.create_change_request.CreateChangeRequestResult
import no.sylador.presentation.change_request.summary.SummaryActivity

/**
 * The change-request card lists the project's requests; the owner accepts one from
 * its details, or discards one through its menu; the summary shows the accepted ones; the create
 * form hands its values back.
 */
@RunWith(RobolectricTestRunner::class)
class ChangeRequestsTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            AppRun.SERVER.baseUrl()
        }
    }

    @Test
    fun listThenAcceptChangeRequest() {
        val (email, projectId) = Worklog.owner("changes", "Harbour")
        // Only the issue id is kept, because the status is read back for each issue.
        val (issueId, _) = AppRun.SERVER.addChangeRequest(projectId, email, "Extra railing", 1500.0, 3)

        val dashboard = Worklog.dashboard("Harbour")
        // The card is matched by the localized project_card_change_requests text rather than by a
        // literal.
        val list = Home.pressRow(dashboard, R.id.project_recycler_view, dashboard.getString(R.string.project_card_change_requests))
        assertEquals(ChangeRequestsActivity::class.java, list.javaClass)
        assertTrue(Worklog.text(list), Worklog.text(list).contains("Extra railing"))

        val details = Home.pressRow(list, R.id.change_requests_recycler_view, "Extra railing")
        assertEquals(ChangeRequestDetailsActivity::class.java, details.javaClass)
        details.findViewById<View>(R.id.accept_button).performClick()
        AppRun.settle()
        // Accept first opens a confirmation dialog, and pressing its positive button sends the
        // decision; only then must the server status read accepted.
        Worklog.clickInDialog(details, R.id.change_request_confirmation_positive_button)
        assertEquals("accepted", AppRun.SERVER.changeRequestStatus(issueId))
    }

    @Test
    fun summaryShowsAcceptedRequestsOnly() {
        val (email, projectId) = Worklog.owner("summary", "Canal")
        val accepted = AppRun.SERVER.addChangeRequest(projectId, email, "Wider gate", 800.0, 2)
        // The second request stays undecided and must not appear in the summary.
        AppRun.SERVER.addChangeRequest(projectId, email, "Gold paint", 9000.0, 5)

        val summary = acceptAndOpenSummary("Canal", projectId, accepted)
        assertEquals(SummaryActivity::class.java, summary.javaClass)
        val costs = Worklog.text(summary)
        assertTrue(costs, costs.contains("Wider gate") && !costs.contains("Gold paint"))
        // Item 1 is the pager's second page, which must also list the accepted request.
        summary.findViewById<ViewPager>(R.id.change_requests_summary_view_pager).currentItem = 1
        AppRun.settle()
        assertTrue(Worklog.text(summary), Worklog.text(summary).contains("Wider gate"))
    }

    @Test
    fun summaryTitlesEachCostTotal() {
        val (email, projectId) = Worklog.owner("titles", "Quay")
        val summary = acceptAndOpenSummary("Quay", projectId, AppRun.SERVER.addChangeRequest(projectId, email, "Steel beams", 700.0, 1))
        val lines = Worklog.text(summary).lines()
        val increases = lines.indexOfFirst { it.endsWith(": Increases") }
        // The summary text is split into lines; the line right after the one ending ": Increases"
        // must carry the accepted cost 700, so that heading sits directly above its total.
        assertTrue(lines.joinToString("\n"), increases >= 0 && lines[increases + 1].contains("700"))
    }

    @Test
    fun summaryShowsAfterRecreation() {
        val (email, projectId) = Worklog.owner("recreate", "Basin")
        val summary = acceptAndOpenSummary("Basin", projectId, AppRun.SERVER.addChangeRequest(projectId, email, "Gravel path", 400.0, 2))
        // A separate activity is built from the summary's intent, set up and then recreated, so
        // the summary must show its content again after recreation with only that intent.
        val recreated = Robolectric.buildActivity(SummaryActivity::class.java, summary.intent).setup().recreate().get()
        AppRun.settle()
        assertTrue(Worklog.text(recreated), Worklog.text(recreated).contains("Gravel path"))
    }

    @Test
    fun createFormReturnsTheRequest() {
        val (_, projectId) = Worklog.owner("create", "Lock")
        // The create form is opened directly through goToCreateChangeRequest with a bundle for the
        // project, without going through the list.
        val form = Worklog.open { it.goToCreateChangeRequest(CreateChangeRequestBundle(projectId, false)) }
        assertEquals(CreateChangeRequestActivity::class.java, form.javaClass)
        form.findViewById<EditText>(R.id.create_change_request_title_edit_text).setText("New railing")
        form.findViewById<EditText>(R.id.create_change_request_cost_edit_text).setText("1200")
        form.findViewById<EditText>(R.id.create_change_request_days_impact_edit_text).setText("4")
        AppRun.settle()
        // The action_create handler sets a result, which is read from the shadow rather than
        // delivered to a caller.
        form.onOptionsItemSelected(RoboMenuItem(R.id.action_create))
        AppRun.settle()
        val result = shadowOf(form).resultIntent.extras!!.getSerializable("KEY_CREATE_CHANGE_REQUEST_RESULT") as CreateChangeRequestResult
        assertEquals("New railing", result.changeRequestTitle)
        assertEquals(4, result.changeRequestDaysImpact)
        // compareTo is used because BigDecimal.equals also compares scale, so 1200 and 1200.00
        // would not be equal.
        assertEquals(0, java.math.BigDecimal("1200").compareTo(result.changeRequestCostValue))
    }

    @Test
    fun discardChangeRequest() {
        val (email, projectId) = Worklog.owner("discard", "Weir")
        val (issueId, _) = AppRun.SERVER.addChangeRequest(projectId, email, "Spare pump", 300.0, 0)
        val dashboard = Worklog.dashboard("Weir")
        val list = Home.pressRow(dashboard, R.id.project_recycler_view, dashboard.getString(R.string.project_card_change_requests))
        val details = Home.pressRow(list, R.id.change_requests_recycler_view, "Spare pump")
        // Discarding goes through the details menu and then a dialog; after the button press, the
        // server must mark the request deleted and the details screen must be finishing.
        details.onOptionsItemSelected(RoboMenuItem(R.id.discard_changes_item))
        AppRun.settle()
        pressDialogButton()
        assertEquals("deleted", AppRun.SERVER.changeRequestStatus(issueId))
        assertTrue(details.isFinishing)
    }

    /** Accepts the change request {issueId, requestId}, then opens the summary from the project's change requests list. */
    private fun acceptAndOpenSummary(project: String, projectId: String, request: Array<String>): Activity {
        val (issueId, requestId) = request
        // The decision call runs on the io scheduler, and blockingFirst waits for its first
        // emission, so the server holds the decision before the dashboard loads; an error from the
        // call is rethrown here and fails the test.
        App.appComponent.changeRequestRepository.decideChangeRequest(projectId, issueId, requestId, ChangeRequestDecision("accepted"))
            .subscribeOn(Schedulers.io()).blockingFirst()
        val dashboard = Worklog.dashboard(project)
        val list = Home.pressRow(dashboard, R.id.project_recycler_view, dashboard.getString(R.string.project_card_change_requests))
        list.findViewById<View>(R.id.change_requests_header_show_summary_button).performClick()
        AppRun.settle()
        // Returns the screen that the summary button started.
        return AppRun.follow(list)
    }
}
