/*
 * Covers the document preview's bottom-sheet menu and the web view used for forms. previewMenu
 * seeds a project with one PDF, opens it in the preview and picks a menu action by its label.
 * downloaded then waits for the queued DownloadFileWorker, runs it, and reads back the file behind
 * the completion notification. Before each test, WorkManager is reset, FakeDownloads is installed
 * and storage and camera permissions are granted. Share and upload finish in the background, so
 * their results are polled for with Session.await.
 */
package no.sylador.documents

import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import androidx.core.content.FileProvider
import androidx.work.WorkInfo
import no.sylador.AppRun
import no.sylador.R
import no.sylador.media.Media
import no.sylador.presentation.file_picker.BackHandlingFilePickerActivity
import no.sylador.presentation.project_documents.document_preview.DocumentPreviewActivity
import no.sylador.presentation.project_documents.document_preview.form_preview_fragment.FormPreviewFragment
import no.sylador.presentation.project_documents.update_document.UpdateDocumentActivity
import no.sylador.projects.Home
import no.sylador.services.FakeDownloads
import no.sylador.services.Session
import no.sylador.services.Work
import no.sylador.util.locale.LocaleManager
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** A form in the web preview; download, share and a new version from the preview's menu. */
@RunWith(RobolectricTestRunner::class)
class DocumentPreviewMenuTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            AppRun.SERVER.baseUrl()
        }
    }

    /**
     * The application context, used for strings, the files directory and the content resolver.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun freshWorkManager() {
        Work.reset()
        FakeDownloads.install()
        Media.grantStorageAndCamera()
    }

    /** A new user's project with one PDF, opened in the preview from the project's documents; picks the menu action. */
    private fun previewMenu(email: String, project: String, action: Int): Pair<DocumentPreviewActivity, Array<String>> {
        val projectId = Docs.project(email, project)
        val ids = AppRun.SERVER.addDocument(projectId, "Site plan", "pdf", "%PDF-1.4 A".toByteArray())
        val preview = Home.pressRow(Docs.openFromDashboard(project), R.id.documents_recycler_view, "Site plan") as DocumentPreviewActivity
        // showActionMenu opens the bottom sheet, and settle lets its fragment attach before
        // Docs.sheet looks it up by tag.
        preview.showActionMenu()
        AppRun.settle()
        // The label comes from resources, so the match uses the same string the menu shows.
        Docs.pickAction(Docs.sheet(preview), preview.getString(action))
        // The returned array is the project id, then the document key, and not addDocument's own
        // array.
        return preview to arrayOf(projectId, ids[1])
    }

    @Test
    fun aFormOpensInTheWebPreviewAtItsPage() {
        val email = "docform@example.com"
        val projectId = Docs.project(email, "Pier")
        // addFolderForm returns the form's key, which the preview URL below must contain.
        val key = AppRun.SERVER.addFolderForm(AppRun.SERVER.addFormTemplate(projectId, "Safety round"), null, "Round 1", email)
        val preview = Home.pressRow(Docs.openFromDashboard("Pier"), R.id.documents_recycler_view, "Round 1") as DocumentPreviewActivity
        val form = preview.supportFragmentManager.findFragmentById(R.id.document_preview_fragment_container) as FormPreviewFragment
        val web = form.requireView().findViewById<WebView>(R.id.form_preview_web_view)
        assertEquals(View.VISIBLE, web.visibility)
        // The expected URL joins the server's base URL, the form key, preview mode and the saved
        // locale's language tag; lastLoadedUrl is the last URL the web view was told to load.
        assertEquals("${AppRun.SERVER.baseUrl()}forms-web/$key?mode=preview&culture=${LocaleManager.getSavedLocale().toLanguageTag()}",
            shadowOf(web).lastLoadedUrl)
    }

    /** Runs the download that the app queued and returns the bytes of the file that its notification opens. */
    private fun downloaded(): ByteArray {
        // The worker is queued in the background, so its WorkInfo is waited for before running it.
        Session.await { Work.infos("DownloadFileWorker").isNotEmpty() }
        Work.run("DownloadFileWorker")   // WorkManager may have run it already
        // Exactly one download worker may exist, and it must have succeeded.
        assertEquals(listOf(WorkInfo.State.SUCCEEDED), Work.infos("DownloadFileWorker").map { it.state })
        // single takes the one posted notification titled download-completed; having none or
        // several fails the test.
        val done = Session.posted().single { shadowOf(it).contentTitle == app.getString(R.string.download_completed) }
        // The notification's content intent carries the saved file's URI as its data, which is
        // read back through the content resolver.
        val file = shadowOf(done.contentIntent).savedIntent.data!!
        return app.contentResolver.openInputStream(file)!!.use { it.readBytes() }
    }

    @Test
    fun downloadSavesTheFileAndNotifies() {
        previewMenu("docdownload@example.com", "Wharf", R.string.action_download)
        assertArrayEquals("%PDF-1.4 A".toByteArray(), downloaded())
    }

    @Test
    fun aFormDownloadsAsItsPrintout() {
        val email = "docformprint@example.com"
        val projectId = Docs.project(email, "Mole")
        AppRun.SERVER.addFolderForm(AppRun.SERVER.addFormTemplate(projectId, "Safety round"), null, "Round 2", email)
        val preview = Home.pressRow(Docs.openFromDashboard("Mole"), R.id.documents_recycler_view, "Round 2") as DocumentPreviewActivity
        preview.showActionMenu()
        AppRun.settle()
        Docs.pickAction(Docs.sheet(preview), preview.getString(R.string.action_download))
        // A form downloads as the server's printout, whose text names the template, the form and
        // revision 1, instead of stored bytes.
        assertEquals("%PDF-1.4\n% Safety round: Round 2, revision 1\n", String(downloaded()))
    }

    @Test
    fun shareSendsTheDownloadedFile() {
        val (preview, _) = previewMenu("docshare@example.com", "Jetty", R.string.action_file_share)
        var sent: Intent? = null
        // Each poll takes the next started activity and keeps the first ACTION_SEND intent,
        // dropping any other started intent; the wait ends once one is held.
        Session.await { sent = sent ?: shadowOf(preview).nextStartedActivity?.takeIf { it.action == Intent.ACTION_SEND }; sent != null }
        // The shared file's URI is in EXTRA_STREAM. Reading it back must give the original PDF
        // bytes.
        val stream = sent!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertArrayEquals("%PDF-1.4 A".toByteArray(), app.contentResolver.openInputStream(stream)!!.use { it.readBytes() })
    }

    @Test
    fun aNewVersionIsUploadedFromTheMenu() {
        val (preview, ids) = previewMenu("docversion@example.com", "Slip", R.string.update_document)
        // Docs.next skips other started intents until the UpdateDocumentActivity one, and starts
        // it.
        val screen = Docs.next(preview, UpdateDocumentActivity::class.java) as UpdateDocumentActivity
        // The presenter opens the file picker directly. Its request is captured so the picker can
        // be started by hand.
        screen.presenter.openFilePicker()
        val request = shadowOf(screen).nextStartedActivityForResult
        val picker = AppRun.start(request.intent) as BackHandlingFilePickerActivity
        // The new revision is written under filesDir and handed to the picker as a content URI
        // from the app's FileProvider.
        val revision = File(app.filesDir, "plan-b.pdf").apply { writeBytes("%PDF-1.4 B".toByteArray()) }
        picker.onFilesPicked(listOf(FileProvider.getUriForFile(app, "no.sylador.provider", revision)))
        // The picker's result code and intent go back to the update screen as the answer to its
        // request.
        shadowOf(screen).receiveResult(request.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        screen.findViewById<EditText>(R.id.update_document_comment_edit_text).setText("Rev B")
        AppRun.settle()
        shadowOf(screen).clickMenuItem(R.id.menu_documents_save)
        // Saving uploads in the background. The wait ends once the server lists two revisions of
        // Site plan in the project (ids[0] is the project id).
        Session.await { AppRun.SERVER.documentRevisions(ids[0], "Site plan").size == 2 }
        // Index 1 is the new revision's bytes. The comment is kept in entry 2 of the state stored
        // under the key.
        assertArrayEquals("%PDF-1.4 B".toByteArray(), AppRun.SERVER.documentRevisions(ids[0], "Site plan")[1])
        assertEquals("Rev B", AppRun.SERVER.documentState(ids[1])!![2])
    }
}
