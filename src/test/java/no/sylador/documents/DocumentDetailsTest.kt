/*
 * Checks a document's preview details against the test server: the uploader named on the latest
 * version, an edited comment, the list of revisions, and an approver accepting a submittal. Both
 * tests seed the server, open the document from the project's documents list and then use the
 * preview's bottom-sheet controls. The comment editor is never run. Instead the test takes the
 * request the preview started and answers it through Robolectric's receiveResult. Work.reset runs
 * before each test, so each one starts with a fresh WorkManager.
 */
package no.sylador.documents

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import no.sylador.AppRun
import no.sylador.R
import no.sylador.presentation.complete_confirmation_dialog.CompleteConfirmationDialogFragment
import no.sylador.presentation.project_documents.document_preview.DocumentPreviewActivity
import no.sylador.presentation.project_documents.document_versions.DocumentVersionsActivity
import no.sylador.projects.Home
import no.sylador.services.Work
import no.sylador.presentation.edit_text.EditTextActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A document's details (comment, versions) and the documents kept offline. */
@RunWith(RobolectricTestRunner::class)
class DocumentDetailsTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // The base URL is asked for once per class and its value is dropped; the call itself
            // is what readies the server for the tests.
            AppRun.SERVER.baseUrl()
        }
    }

    /**
     * Runs before every test here, after the class-level server start.
     */
    @Before
    fun freshWorkManager() = Work.reset()

    @Test
    fun commentIsEditedAndVersionsAreListed() {
        val projectId = Docs.project("docdetails@example.com", "Dam")
        // The content differs per version (A here, B in the revision), so each revision's bytes
        // are distinct.
        val key = AppRun.SERVER.addDocument(projectId, "Spillway", "pdf", "%PDF-1.4 A".toByteArray())[1]
        // The second user is registered, named and added to the project before the revision, so
        // the revision can be credited to them by email.
        Home.register("bo.docdetails@example.com")
        AppRun.SERVER.setUserName("bo.docdetails@example.com", "Bo", "Lund")
        AppRun.SERVER.addProjectMember(projectId, "bo.docdetails@example.com", "Contributor")
        // Bo's upload becomes the latest version, which the preview's info text must name.
        AppRun.SERVER.addRevision(key, "pdf", "%PDF-1.4 B".toByteArray(), "Rev B", "bo.docdetails@example.com")

        val preview = Home.pressRow(Docs.openFromDashboard("Dam"), R.id.documents_recycler_view, "Spillway") as DocumentPreviewActivity
        // The latest version's details name who uploaded it.
        val info = preview.findViewById<TextView>(R.id.document_preview_bottom_sheet_info).text.toString()
        // The info text is the failure message, so a mismatch shows what was displayed.
        assertTrue(info, info.contains("Bo Lund"))
        preview.findViewById<View>(R.id.document_preview_bottom_sheet_comment_edit).performClick()
        // Takes the EditTextActivity request out of the started-for-result queue, skipping any
        // other requests, so the preview can be answered as if the editor returned.
        val edit = generateSequence { shadowOf(preview).nextStartedActivityForResult }
            .first { it.intent.component?.className == EditTextActivity::class.java.name }
        // The new comment travels under KEY_EDIT_COMMENT_RESULT with RESULT_OK, as the preview
        // expects from the editor.
        shadowOf(preview).receiveResult(edit.intent, Activity.RESULT_OK, Intent().putExtra("KEY_EDIT_COMMENT_RESULT", "Checked by QA"))
        AppRun.settle()
        // Entry 2 of the server's document state holds the comment.
        assertEquals("Checked by QA", AppRun.SERVER.documentState(key)!![2])

        preview.findViewById<View>(R.id.document_preview_versions_button).performClick()
        AppRun.settle()
        // Other started intents are skipped until the DocumentVersionsActivity one, which is then
        // started by hand.
        val versions = AppRun.start(generateSequence { shadowOf(preview).nextStartedActivity }
            .first { it.component?.className == DocumentVersionsActivity::class.java.name })
        assertEquals(DocumentVersionsActivity::class.java, versions.javaClass)
        // Blank rows are dropped before counting, which leaves one row per revision.
        val rows = Docs.rows(versions, R.id.document_versions_recycler_view).filter { it.isNotBlank() }
        assertEquals(rows.toString(), 2, rows.size)
        // Revisions are listed newest first: #2, then #1.
        assertTrue(rows.toString(), rows[0].contains("#2") && rows[1].contains("#1"))
        // Each revision names who uploaded it.
        assertTrue(rows.toString(), rows[0].contains("Bo Lund") && rows[1].contains("Ann Berg"))
    }

    @Test
    fun theApproverAcceptsASubmittalWithAComment() {
        val email = "docsubmittal@example.com"
        val projectId = Docs.project(email, "Lock")
        val key = AppRun.SERVER.addDocument(projectId, "Gate drawing", "pdf", "%PDF-1.4 G".toByteArray())[1]
        // The submittal names the logged-in user's email, and that same user accepts it below.
        val submittal = AppRun.SERVER.addSubmittal(key, "Gate approval", email)

        val preview = Home.pressRow(Docs.openFromDashboard("Lock"), R.id.documents_recycler_view, "Gate drawing") as DocumentPreviewActivity
        // An edit of the document (its comment) first: the preview shows the edited details, submittal and all.
        preview.findViewById<View>(R.id.document_preview_bottom_sheet_comment_edit).performClick()
        val edit = generateSequence { shadowOf(preview).nextStartedActivityForResult }
            .first { it.intent.component?.className == EditTextActivity::class.java.name }
        shadowOf(preview).receiveResult(edit.intent, Activity.RESULT_OK, Intent().putExtra("KEY_EDIT_COMMENT_RESULT", "For approval"))
        AppRun.settle()
        // The accept button must still be enabled after the comment edit. The whole window's
        // description is the failure message.
        val accept = preview.findViewById<View>(R.id.document_preview_bottom_sheet_approve_submittal_accept)
        assertTrue(AppRun.describe(preview.window.decorView), accept.isEnabled)
        accept.performClick()
        AppRun.settle()
        // Accepting opens a confirmation dialog, found by its tag. The text typed into its input
        // becomes the acceptance comment.
        val dialog = preview.supportFragmentManager.findFragmentByTag(CompleteConfirmationDialogFragment.TAG) as CompleteConfirmationDialogFragment
        dialog.requireView().findViewById<EditText>(R.id.complete_confirmation_input).setText("Looks good")
        AppRun.settle()
        dialog.requireView().findViewById<View>(R.id.complete_confirmation_positive_button).performClick()
        AppRun.settle()
        // The server keeps the outcome and the comment as a pair, compared here as a list.
        assertEquals(listOf("acceptedWithComment", "Looks good"), AppRun.SERVER.submittalState(submittal).toList())
    }
}
