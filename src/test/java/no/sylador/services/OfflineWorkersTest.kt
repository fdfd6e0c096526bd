/*
 * Runs the app's offline WorkManager workers against the test server. Before each test WorkManager
 * is reset. Most tests sign a user in with an offline project holding one PDF, queue work through
 * the upload service and run the named worker with Work.run, which returns the worker's final
 * states. Success is judged by those states, by files under the Fieldbook folder of the download
 * directory whose bytes equal plan, and by the posted notification.
 */
package no.sylador.services

import androidx.work.WorkInfo
import io.reactivex.schedulers.Schedulers
import no.sylador.App
import no.sylador.AppRun
import no.sylador.R
import no.sylador.domain.service.documents.worker.MakeDocumentAvailableOfflineDocumentRequest
import no.sylador.domain.service.documents.worker.UpdateOfflineDocumentsRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The offline workers bring the user's offline projects and documents onto the device. */
@RunWith(RobolectricTestRunner::class)
class OfflineWorkersTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            AppRun.SERVER.baseUrl()
        }
    }

    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use reads the service from the component as it is at that moment.
     */
    private val work get() = App.appComponent.uploadService
    /**
     * These bytes only need to be recognisable among the downloaded files, and offlineCopies
     * matches on them.
     */
    private val plan = "%PDF-1.4 site plan".toByteArray()

    /**
     * Each test then sees only the work it queued itself.
     */
    @Before
    fun freshWorkManager() = Work.reset()

    /** A user with an offline project holding one document; returns (email, projectId, documentId, documentKey). */
    private fun offlineProject(name: String): List<String> {
        val email = Session.signIn(name)
        val projectId = AppRun.SERVER.addProject("Quay", null, email, "Owner")
        val (documentId, documentKey) = AppRun.SERVER.addDocument(projectId, "Site plan", "pdf", plan)
        AppRun.SERVER.setProjectOffline(projectId, email)
        // The stored user learns that it has offline projects when the app fetches it (at start).
        val users = App.appComponent.userRepository
        // Blocks until the refreshed user, now with its offline project, is stored.
        users.getUserById(users.userId).subscribeOn(Schedulers.io()).blockingGet()
        // Returned as a list so that callers can destructure the four values.
        return listOf(email, projectId, documentId, documentKey)
    }

    /** The files kept on the device for offline documents that hold the plan's bytes. */
    private fun offlineCopies(): List<File> =
        File(App.appComponent.photoStorage.downloadDir, "Fieldbook").walk().filter { it.isFile && it.readBytes().contentEquals(plan) }.toList()

    @Test
    fun theOfflineProjectsUpdateDownloadsTheUsersOfflineDocuments() {
        val (email, _, _, documentKey) = offlineProject("offline-projects")
        // The document is marked offline on the server before the update runs, so the update has
        // it to download.
        AppRun.SERVER.setDocumentOffline(documentKey, email)

        work.createPeriodicRequest()

        // Exactly one run of the worker must succeed, and exactly one copy of the plan must be on
        // the device.
        assertEquals(listOf(WorkInfo.State.SUCCEEDED), Work.run("OfflineProjectsUpdateWorker"))
        assertEquals(1, offlineCopies().size)
    }

    @Test
    fun aDocumentMadeAvailableOfflineIsKeptOnTheDeviceAndAnnounced() {
        val (email, projectId, documentId, documentKey) = offlineProject("offline-document")
        work.createPeriodicRequest()
        // Runs the offline projects update first, so the project is already offline on the device.
        Work.run("OfflineProjectsUpdateWorker")

        work.createFileRequest(MakeDocumentAvailableOfflineDocumentRequest("Site plan", projectId, documentId, documentKey, false))

        assertEquals(listOf(WorkInfo.State.SUCCEEDED), Work.run("MakeDocumentAvailableOfflineWorker"))
        // The server must record the document as offline for this user, and a notification must
        // announce it.
        assertTrue(AppRun.SERVER.isDocumentOffline(documentKey, email))
        assertEquals(1, offlineCopies().size)
        val posted = Session.posted().single()
        assertEquals("Site plan", shadowOf(posted).contentTitle)
        assertEquals(app.getString(R.string.document_available_offline_file), shadowOf(posted).contentText)
    }

    @Test
    fun updatingAProjectsOfflineDocumentsFetchesThoseMadeOfflineElsewhere() {
        val (email, projectId, _, documentKey) = offlineProject("offline-update")
        work.createPeriodicRequest()
        Work.run("OfflineProjectsUpdateWorker")
        // The document is marked offline on the server only after the device's update, as a change
        // made elsewhere.
        AppRun.SERVER.setDocumentOffline(documentKey, email)

        work.createDocumentRequest(UpdateOfflineDocumentsRequest(projectId))

        assertEquals(listOf(WorkInfo.State.SUCCEEDED), Work.run("UpdateOfflineDocumentsWorker"))
        assertEquals(1, offlineCopies().size)
    }

    @Test
    fun anImmediateOfflineProjectsUpdateIsQueuedBesideTheDailyOne() {
        Session.signIn("offline-immediate")
        work.createCleanupRequest()

        work.createPeriodicRequest()

        // createPeriodicRequest is expected to queue two works under this worker's name.
        assertEquals(2, Work.infos("OfflineProjectsUpdateWorker").size)
    }
}
