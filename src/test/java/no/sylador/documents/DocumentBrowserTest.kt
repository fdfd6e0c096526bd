/*
 * Tests the document browser against the test server. Each test seeds a project, folders and
 * documents through AppRun.SERVER and opens the browser from the project screen or the dashboard.
 * It then presses rows or buttons and checks either the result the browser set before finishing or
 * the state the server now holds. Docs.project logs the user in before any screen is launched.
 * AppRun.settle follows each click so the assertions read settled state, and each test uses its
 * own email and project name.
 */
package no.sylador.documents

import no.sylador.AppRun
import no.sylador.R
import no.sylador.presentation.project_details.ProjectActivity
import no.sylador.presentation.project_documents.document_browser.DocumentBrowserActivity
import no.sylador.presentation.project_documents.document_browser.DocumentBrowserBundle
import no.sylador.presentation.project_documents.document_browser.DocumentBrowserMode
import no.sylador.presentation.project_documents.document_browser.DocumentPickerResult
import no.sylador.presentation.project_documents.document_browser.DocumentPickerResultType
import no.sylador.presentation.project_documents.document_browser.HseDocumentBrowserResult
import no.sylador.projects.Home
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem

/** The document browser as a picker for another screen, and its selection actions. */
@RunWith(RobolectricTestRunner::class)
class DocumentBrowserTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Only asks for the base URL and ignores the value; this once-per-class call is what
            // the class relies on to have the server up before its first test.
            AppRun.SERVER.baseUrl()
        }
    }

    @Test
    fun pickerReturnsThePickedDocumentFromASubfolder() {
        // Docs.project logs the user in and returns the new project's id, which every seeding call
        // below needs.
        val projectId = Docs.project("docpicker@example.com", "Quarry")
        val folder = AppRun.SERVER.addFolder(projectId, null, "Permits")
        // addDocument returns an array with the document id at 0 and its key at 1; both are
        // compared with the picker's result at the end.
        val (documentId, key) = AppRun.SERVER.addDocument(projectId, "Blasting permit", "pdf", byteArrayOf(7)).let { it[0] to it[1] }
        // Moving the document into Permits means the picker has to open that folder before the
        // document's row can be pressed.
        AppRun.SERVER.setDocumentFolder(key, folder)

        // Pressing the project row on the home screen lands on ProjectActivity, whose picker entry
        // point is then called directly.
        val dashboard = Home.pressRow(Home.launch(), R.id.project_groups_list_recycler_view, "Quarry") as ProjectActivity
        // PICKER mode makes a press on a document finish the browser with a result instead of
        // opening anything.
        dashboard.goToDocumentPicker(DocumentBrowserBundle(projectId, DocumentBrowserMode.PICKER, false))
        val picker = AppRun.follow(dashboard) as DocumentBrowserActivity
        // With follow = false, pressRow starts no next screen, because the folder opens inside the
        // same browser.
        Home.pressRow(picker, R.id.documents_recycler_view, "Permits", follow = false)
        Home.pressRow(picker, R.id.documents_recycler_view, "Blasting permit", follow = false)

        assertTrue(picker.isFinishing)
        // The picked document comes back as a serialized DocumentPickerResult under the picker's
        // result key.
        val result = shadowOf(picker).resultIntent.getSerializableExtra("KEY_DOCUMENT_PICKER_RESULT") as DocumentPickerResult
        assertEquals(DocumentPickerResultType.DOCUMENT, result.resultType)
        assertEquals(documentId, result.documentDetails!!.id)
        assertEquals(key, result.documentDetails!!.key)
    }

    @Test
    fun hseBrowserShowsTheRulesFolderAndReturnsTheAcceptance() {
        val projectId = Docs.project("dochse@example.com", "Tunnel HSE")
        // The rules folder's id is passed to the browser below as the folder it shows in HSE mode.
        val rules = AppRun.SERVER.addFolder(projectId, null, "HSE rules")
        AppRun.SERVER.setDocumentFolder(AppRun.SERVER.addDocument(projectId, "Safety handbook", "pdf", byteArrayOf(5))[1], rules)
        // This second document sits outside the rules folder, so the single-row check proves that
        // only the folder's contents are listed.
        AppRun.SERVER.addDocument(projectId, "Unrelated", "pdf", byteArrayOf(6))

        val dashboard = Home.pressRow(Home.launch(), R.id.project_groups_list_recycler_view, "Tunnel HSE") as ProjectActivity
        dashboard.goToDocumentBrowser(DocumentBrowserBundle(projectId, DocumentBrowserMode.HSE, false, rules))
        val browser = AppRun.follow(dashboard) as DocumentBrowserActivity
        val rows = Docs.rows(browser, R.id.documents_recycler_view)
        // The rows themselves are the failure message, so a wrong count shows what was listed.
        assertEquals(rows.toString(), 1, rows.size)
        assertTrue(rows[0].contains("Safety handbook"))

        // Accepting finishes the browser with HseDocumentBrowserResult(true), which is compared by
        // equality.
        browser.findViewById<android.view.View>(R.id.document_browser_accept_button).performClick()
        AppRun.settle()
        assertTrue(browser.isFinishing)
        assertEquals(HseDocumentBrowserResult(true), shadowOf(browser).resultIntent.getSerializableExtra("KEY_HSE_DOCUMENTS_RESULT"))
    }

    @Test
    fun selectedDocumentIsMadeOfflineThenDeleted() {
        val email = "docselect@example.com"
        val projectId = Docs.project(email, "Viaduct")
        // Only the key (entry 1) is kept, because the offline and state lookups on the server go
        // by key.
        val key = AppRun.SERVER.addDocument(projectId, "Rebar list", "pdf", byteArrayOf(8))[1]

        val browser = Docs.openFromDashboard("Viaduct") as DocumentBrowserActivity
        // A long press selects the row. select runs again before the delete, so the delete works
        // on a fresh selection.
        fun select() = Docs.rowView(browser, R.id.documents_recycler_view, "Rebar list").performLongClick().also { AppRun.settle() }
        select()
        // Menu actions go straight to onOptionsItemSelected with a RoboMenuItem, without a toolbar
        // click.
        browser.onOptionsItemSelected(RoboMenuItem(R.id.action_make_offline))
        AppRun.settle()
        // Offline state is looked up per user, so the check names the email as well as the key.
        assertTrue(AppRun.SERVER.isDocumentOffline(key, email))

        select()
        browser.onOptionsItemSelected(RoboMenuItem(R.id.action_delete))
        AppRun.settle()
        // A null state means the server no longer holds the document.
        assertNull(AppRun.SERVER.documentState(key))
    }
}
