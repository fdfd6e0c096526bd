/*
 * Checks that a daily report started from the reports card reaches the server with today's date
 * and the typed notes, and that the new report opens as a PDF preview. The add button opens a
 * pick-type action menu dialog fragment, and its Daily row leads to the generate screen, where
 * Done submits. The server's reports are read back as strings of the title and the notes joined by
 * "|".
 */
package no.sylador.tasks

import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import no.sylador.AppRun
import no.sylador.R
import no.sylador.presentation.project_documents.document_preview.PdfPreviewBundle
import no.sylador.presentation.project_documents.document_preview.pdf_preview_fragment.PdfPreviewFragment
import no.sylador.presentation.project_reports.ProjectReportsActivity
import no.sylador.presentation.project_reports.generate_report.GenerateReportActivity
import no.sylador.presentation.project_reports.preview.ProjectReportPreviewActivity
import no.sylador.projects.Home
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.fakes.RoboMenuItem

/** A daily report generated from the reports list, listed, and previewed. */
@RunWith(RobolectricTestRunner::class)
class ReportFlowTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            AppRun.SERVER.baseUrl()
        }
    }

    @Test
    fun dailyReportIsGeneratedForTodayListedAndPreviewed() {
        // The canViewReports flag in the permissions bundle is what gives the dashboard a Reports
        // card to open.
        val (projectId, dashboard) = Tasks.dashboard("reports@example.com", "Pier", Tasks.cards("canViewReports"))
        val reports = Tasks.card(dashboard, "Reports") as ProjectReportsActivity
        reports.findViewById<View>(R.id.project_reports_add_report_fab).performClick()
        AppRun.settle()
        // The action menu is found by its fragment tag; requireView throws IllegalStateException
        // if the fragment has no view yet.
        val menu = reports.supportFragmentManager.findFragmentByTag("pickReportTypeActionMenu") as DialogFragment
        // The Daily row is matched by the localized report_menu_action_daily text rather than a
        // position; first throws NoSuchElementException if no row shows it.
        val actions = menu.requireView().findViewById<RecyclerView>(R.id.menu_action_recycle_view)
        (0 until actions.childCount).map { actions.getChildAt(it) }
            .first { AppRun.describe(it).contains(reports.getString(R.string.report_menu_action_daily)) }.performClick()
        AppRun.settle()

        val generate = AppRun.follow(reports) as GenerateReportActivity
        generate.findViewById<EditText>(R.id.generate_report_general_notes_edit_text).setText("Concrete poured")
        generate.onOptionsItemSelected(RoboMenuItem(R.id.action_done))
        AppRun.settle()
        // The chosen day goes out as generatedForDate (the first commit sent the dates as extra notes).
        val today = LocalDate.now().toString("yyyy-MM-dd")
        // Today is formatted as yyyy-MM-dd, the same form the report title uses after "Daily
        // report ".
        assertEquals(listOf("Daily report $today|Concrete poured"), AppRun.SERVER.reports(projectId))

        // The generate screen's result goes back to the reports list before the list is searched
        // for the new row.
        Tasks.deliver(generate, reports)
        val preview = Home.pressRow(reports, R.id.project_reports_recycler_view, "Daily report $today")
        assertEquals(ProjectReportPreviewActivity::class.java, preview.javaClass)
        // The preview hosts a PdfPreviewFragment in containerFragment; its arguments carry a
        // PdfPreviewBundle under the key "serializable", whose url must point at a /reportFiles/
        // path.
        val pdf = (preview as AppCompatActivity).supportFragmentManager.findFragmentById(R.id.containerFragment) as PdfPreviewFragment
        val url = (pdf.requireArguments().getSerializable("serializable") as PdfPreviewBundle).url
        assertTrue(url, url.contains("/reportFiles/"))
    }
}
