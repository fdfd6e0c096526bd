package no.sylador.documents

import android.app.Activity
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import java.time.Duration
import no.sylador.App
import no.sylador.AppRun
import io.reactivex.schedulers.Schedulers
import no.sylador.presentation.project_documents.document_preview.pdf_preview_fragment.PdfPreviewFragment
import no.sylador.presentation.project_documents.documents_available_offline.DocumentsAvailableOfflineActivity
import no.sylador.R
import no.sylador.media.Media
import no.sylador.presentation.project_documents.document_preview.DocumentPreviewActivity
import no.sylador.projects.Home
import no.sylador.services.Session
import no.sylador.services.Work
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem

/** Documents kept offline, and swiping between documents in the preview. */
@RunWith(RobolectricTestRunner::class)
class DocumentsOfflineSwipeTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            AppRun.SERVER.baseUrl()
        }
    }

    @Before
    fun freshWorkManager() = Work.reset()

    /** With the server stopped and the device offline, the stored copy opens. */
    @Test
    fun documentsKeptOfflineAreListedAndOpenWithNoNetwork() {
        val email = "docoffline@example.com"
        val projectId = Docs.project(email, "Pier")
        val key = AppRun.SERVER.addDocument(projectId, "Mooring plan", "pdf", "%PDF-1.4 M".toByteArray())[1]
        AppRun.SERVER.addDocument(projectId, "Crane log", "pdf", "%PDF-1.4 C".toByteArray())
        val home = keptOffline(projectId, key, email)
        val dashboard = Home.pressRow(home, R.id.project_groups_list_recycler_view, "Pier")
        AppRun.SERVER.setStopped(true)
        try {
            val offline = openOffline(dashboard)
            val rows = Docs.rows(offline, R.id.documents_available_offline_recycler_view)
            assertEquals(rows.toString(), 1, rows.size)
            assertTrue(rows[0].contains("Mooring plan"))

            Home.pressRow(offline, R.id.documents_available_offline_recycler_view, "Mooring plan", follow = false)
            val preview = Docs.next(offline, DocumentPreviewActivity::class.java) as DocumentPreviewActivity
            // The stored copy is loaded from the device, with its details and no error.
            Session.await { preview.findViewById<View>(R.id.pdf_preview_pdf_view)?.isShown == true }
            assertTrue(preview.supportFragmentManager.findFragmentById(R.id.document_preview_fragment_container) is PdfPreviewFragment)
            assertTrue(preview.findViewById<View>(R.id.pdf_preview_pdf_view).isShown)
            assertEquals("Mooring plan", preview.findViewById<TextView>(R.id.document_preview_bottom_sheet_title).text.toString())
            val shown = AppRun.describe(preview.window.decorView)
            assertTrue(shown, !shown.contains(preview.getString(R.string.error_something_went_wrong)))
        } finally {
            AppRun.SERVER.setStopped(false)
        }
    }

    /** Home shown, with the project and its document kept offline and stored on the device. */
    private fun keptOffline(projectId: String, key: String, email: String): Activity {
        val home = Home.launch()
        // The home screen starts the offline update itself (no projects stored yet): let that run
        // end first, before the project is made offline.
        Work.run("OfflineProjectsUpdateWorker")
        AppRun.SERVER.setProjectOffline(projectId, email)
        AppRun.SERVER.setDocumentOffline(key, email)
        // The stored user learns that it has offline projects when the app fetches it.
        App.appComponent.userRepository.let { it.getUserById(it.userId).subscribeOn(Schedulers.io()).blockingGet() }
        // The offline update's steps (OfflineWorkersTest runs the worker itself): the user's offline
        // projects, their offline documents, then those documents' files are stored on the device.
        App.appComponent.projectsService.isSyncing().subscribeOn(Schedulers.io()).blockingLast()
        App.appComponent.documentService.refreshOfflineDocumentsMetaData(null).subscribeOn(Schedulers.io()).blockingLast()
        App.appComponent.documentService.refreshOfflineDocumentsFiles(null).subscribeOn(Schedulers.io()).blockingAwait()
        return home
    }

    /** With no network, the project's documents card leads to the button that opens the documents stored on the device. */
    private fun openOffline(dashboard: Activity): Activity {
        shadowOf(dashboard.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val browser = Home.pressRow(dashboard, R.id.project_recycler_view, dashboard.getString(R.string.project_card_documents))
        val offlineButton = browser.findViewById<View>(R.id.blank_screen_action_button)
        Session.await { offlineButton.isShown }
        offlineButton.performClick()
        AppRun.settle()
        val offline = Docs.next(browser, DocumentsAvailableOfflineActivity::class.java)
        // The screen reads the stored documents on Schedulers.io.
        Session.await { Docs.rows(offline, R.id.documents_available_offline_recycler_view).isNotEmpty() }
        return offline
    }

    /** The next offline update takes a name given in the web app, also when the device has lost the stored file. */
    @Test
    fun anOfflineDocumentWhoseFileWasLostTakesItsNewNameAtTheNextUpdate() {
        val email = "docrenamed@example.com"
        val projectId = Docs.project(email, "Quay")
        val key = AppRun.SERVER.addDocument(projectId, "Fender plan", "pdf", "%PDF-1.4 F".toByteArray())[1]
        val home = keptOffline(projectId, key, email)
        // The stored copy is gone from the device's download folder, and the web app renames the document.
        val app = RuntimeEnvironment.getApplication()
        val stored = listOf(app.getExternalFilesDir(null)!!, app.filesDir).flatMap { dir -> dir.walk().filter { it.name == "document_$key.pdf" }.toList() }
        assertEquals(1, stored.size)
        assertTrue(stored[0].delete())
        AppRun.SERVER.renameDocument(key, "Fender plan B")
        App.appComponent.documentService.refreshOfflineDocumentsMetaData(null).subscribeOn(Schedulers.io()).blockingLast()

        val dashboard = Home.pressRow(home, R.id.project_groups_list_recycler_view, "Quay")
        AppRun.SERVER.setStopped(true)
        try {
            val offline = openOffline(dashboard)
            val rows = Docs.rows(offline, R.id.documents_available_offline_recycler_view)
            assertEquals(rows.toString(), 1, rows.size)
            assertTrue(rows[0], rows[0].contains("Fender plan B"))
        } finally {
            AppRun.SERVER.setStopped(false)
        }
    }

    @Test
    fun swipingTheGalleryShowsTheNextDocument() {
        val projectId = Docs.project("docswipenext@example.com", "Lighthouse")
        val folder = AppRun.SERVER.addFolder(projectId, null, "Photos")
        for (name in listOf("Photo 1", "Photo 2", "Photo 3")) {
            AppRun.SERVER.setDocumentFolder(AppRun.SERVER.addDocument(projectId, name, "jpg", byteArrayOf(9))[1], folder)
        }
        val browser = Docs.openFromDashboard("Lighthouse")
        Home.pressRow(browser, R.id.documents_recycler_view, "Photos", follow = false)
        val preview = Home.pressRow(browser, R.id.documents_recycler_view, "Photo 2") as DocumentPreviewActivity
        fun title() = preview.findViewById<TextView>(R.id.document_preview_bottom_sheet_title).text.toString()
        assertEquals("Photo 2", title())

        // A swipe to the left: the page is dragged past half its width and let go; the pager
        // settles on the next page as the frames go by, and the preview shows that document.
        val pager = preview.findViewById<ViewPager2>(R.id.images_view_pager)
        assertTrue(pager.beginFakeDrag())
        pager.fakeDragBy(-pager.width * 0.6f)
        pager.endFakeDrag()
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
        AppRun.settle()
        assertEquals(2, pager.currentItem)
        assertEquals("Photo 3", title())
    }

    /** Right after the project's settings switch it to "Available offline", its documents open. */
    @Test
    fun takingADocumentOfflineIsConfirmedInASnackbarAndKeptOnTheServer() {
        val email = "docsnack@example.com"
        val projectId = Docs.project(email, "Buoy")
        val key = AppRun.SERVER.addDocument(projectId, "Chart", "pdf", "%PDF-1.4 S".toByteArray())[1]
        Media.grantStorageAndCamera()
        val dashboard = Home.pressRow(Home.launch(), R.id.project_groups_list_recycler_view, "Buoy")
        Work.run("OfflineProjectsUpdateWorker")
        fun chart(from: android.app.Activity = dashboard) = Home.pressRow(Home.pressRow(from, R.id.project_recycler_view, from.getString(R.string.project_card_documents)),
            R.id.documents_recycler_view, "Chart") as DocumentPreviewActivity
        val online = chart()
        online.showActionMenu()
        AppRun.settle()
        // Kept offline, a document is stored under its offline project: outside one it is not offered;
        // nor is its removal from the offline documents, which it is not among.
        assertTrue(Docs.sheet(online).items.none { it.name == "Make available offline" || it.name == "Available offline" })
        dashboard.onOptionsItemSelected(RoboMenuItem(R.id.menu_project_settings))
        AppRun.settle()
        AppRun.follow(dashboard).findViewById<View>(R.id.project_settings_offline_project_switch).performClick()
        AppRun.settle()
        val preview = chart()
        assertTrue(preview.supportFragmentManager.findFragmentById(R.id.document_preview_fragment_container) is PdfPreviewFragment)
        preview.showActionMenu()
        AppRun.settle()
        Docs.pickAction(Docs.sheet(preview), "Make available offline")
        Session.await { AppRun.describe(preview.window.decorView).contains(preview.getString(R.string.message_available_offline)) }
        val shown = AppRun.describe(preview.window.decorView)
        assertTrue(shown, shown.contains(preview.getString(R.string.message_available_offline)))
        // WorkManager may have run the queued work already (its network constraint is met).
        Work.run("MakeDocumentAvailableOfflineWorker")
        Session.await { AppRun.SERVER.isDocumentOffline(key, email) }
        assertTrue(AppRun.SERVER.isDocumentOffline(key, email))
        // The document is kept on the device, as announced.
        Session.await { countOffline(projectId) == 1 }
        assertEquals(1, countOffline(projectId))

        // The stored copy opens online from the folder list, and so after a relaunch.
        for (open in listOf({ chart() }, { chart(Home.pressRow(Home.launch(), R.id.project_groups_list_recycler_view, "Buoy")) })) {
            val stored = open()
            Session.await { stored.findViewById<View>(R.id.pdf_preview_pdf_view)?.isShown == true }
            val text = AppRun.describe(stored.window.decorView)
            assertTrue(text, stored.findViewById<View>(R.id.pdf_preview_pdf_view).isShown && !text.contains(stored.getString(R.string.error_something_went_wrong)))
        }
    }

    private fun countOffline(projectId: String): Int =
        App.appComponent.documentService.countOfflineFiles(projectId).subscribeOn(Schedulers.io()).blockingGet()
}
