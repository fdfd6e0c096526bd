/*
 * Checks that work scheduled through the app's upload service runs and leaves the expected result
 * on the server, in the notification shade or in the local files. Each test builds its input with
 * the app's own services or through AppRun.SERVER, asks the upload service for a request, then
 * passes the worker's tag to Work.run, which starts each unfinished item with that tag and waits
 * for it. Before every test, freshWorkManager clears WorkManager's static instance and sets up the
 * network, so that each test's app builds its own WorkManager.
 */
package no.sylador.services

import androidx.work.WorkInfo
import io.reactivex.schedulers.Schedulers
import no.sylador.App
import no.sylador.AppRun
import no.sylador.domain.repository.blobs.model.BlobResourceType
import no.sylador.domain.service.blobs_creating_service.BlobFile
import no.sylador.domain.service.blobs_creating_service.CreateBlobContainerRequest
import android.content.Intent
import no.sylador.R
import no.sylador.domain.service.downloader.ResourceFileRequestDocument
import no.sylador.domain.service.downloader.ResourceFileShareDocument
import no.sylador.domain.repository.files.model.FileExtension
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.UUID

/** The work that WorkManagerScheduler schedules runs and does what its name says. */
@RunWith(RobolectricTestRunner::class)
class WorkersTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Runs once before the class's tests. The returned URL is dropped, so the call is made
            // only for its effect on AppRun.SERVER.
            AppRun.SERVER.baseUrl()
        }
    }

    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so the upload service is read from the app component at each use rather than held
     * from construction.
     */
    private val work get() = App.appComponent.uploadService

    @Before
    fun freshWorkManager() {
        // Must come before anything touches WorkManager, so that the instance built afterwards
        // belongs to this test's app and sees a validated network for CONNECTED constraints.
        Work.reset()
        // Android creates the app's content providers at start (Picasso takes its context from
        // its provider); Robolectric creates them on first use.
        app.contentResolver.acquireContentProviderClient("no.sylador.com.squareup.picasso")!!.close()
    }

    @Test
    fun blobsAreUploadedThenTheirLocalFilesCleanedUp() {
        Session.signIn("workers")
        val photo = File(app.filesDir, "crack.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val taskId = UUID.randomUUID().toString()
        // Blocks on an io thread until the container for the single three-byte photo exists; its
        // one blob records where the file was stored.
        val container = App.appComponent.blobsCreatingService.createBlobContainerFromRequest(
            CreateBlobContainerRequest(taskId, taskId, listOf(BlobFile("crack", photo)), BlobResourceType.TASK_IMAGE)
        ).subscribeOn(Schedulers.io()).blockingGet()
        val stored = File(container.blobs.single().filePath)

        work.createPendingRequests(container)
        // Work.run returns one state per item it started, so this list also asserts that exactly
        // one upload was pending under the tag.
        assertEquals(listOf(WorkInfo.State.SUCCEEDED), Work.run("BlobsUploadingWorker"))
        assertEquals(listOf("uploaded"), AppRun.SERVER.blobStatuses(taskId))
        // The upload alone keeps the local file; removing it is left to the clean-up work below.
        assertTrue(stored.exists())

        // Schedules the work that the next line runs under the BlobsCleanUpWorker tag.
        work.createRetryRequest()
        assertEquals(listOf(WorkInfo.State.SUCCEEDED), Work.run("BlobsCleanUpWorker"))
        assertFalse(stored.exists())
    }

    /** An upload met by a server error (503 while the backend is down for maintenance) is tried again later, not given up. */
    @Test
    fun aBlobUploadMetByAServerErrorIsRetried() {
        Session.signIn("workers-retry")
        val photo = File(app.filesDir, "beam.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val taskId = UUID.randomUUID().toString()
        val container = App.appComponent.blobsCreatingService.createBlobContainerFromRequest(
            CreateBlobContainerRequest(taskId, taskId, listOf(BlobFile("beam", photo)), BlobResourceType.TASK_IMAGE)
        ).subscribeOn(Schedulers.io()).blockingGet()

        AppRun.SERVER.setMaintenance(true)
        try {
            work.createPendingRequests(container)
            // Work.run stops waiting for an item once it is back in ENQUEUED after at least one
            // attempt, so ENQUEUED here means the worker asked to be retried rather than failing.
            assertEquals(listOf(WorkInfo.State.ENQUEUED), Work.run("BlobsUploadingWorker"))
        } finally {
            // In finally, so a failed assertion still takes the server out of maintenance for
            // later tests.
            AppRun.SERVER.setMaintenance(false)
        }
        // The rejected upload left no status at all for the task.
        assertEquals(emptyList<String>(), AppRun.SERVER.blobStatuses(taskId))
    }

    @Test
    fun anIssueWithoutAttachmentIsCreatedByItsWorkerAndLinkedToTheChecklistItem() {
        val email = Session.signIn("create-issue")
        val projectId = AppRun.SERVER.addProject("Quay", null, email, "Owner")
        val issueId = UUID.randomUUID().toString()
        // As the create-issue screen stores an issue without attachment for its worker.
        App.appComponent.blobsCreatingService.createBlobContainer(
            issueId, projectId, "Loose railing", "Level 2", false, emptyList(), emptyList(), emptyList(), null, "item-9"
        ).subscribeOn(Schedulers.io()).blockingGet()

        // Only the issue id is passed; the worker gets the title, project and checklist item from
        // the container stored above.
        work.createProjectRequest(issueId)

        assertEquals(listOf(WorkInfo.State.SUCCEEDED), Work.run("CreateIssueWorker"))
        assertEquals(listOf("Loose railing"), AppRun.SERVER.issueTitles(projectId))
        // The issue is also listed under checklist item item-9, the last argument given to
        // createBlobContainer.
        assertEquals(listOf("Loose railing"), AppRun.SERVER.relatedIssueTitles("item-9"))
    }

    @Test
    fun anIssueWithAPhotoIsCreatedByItsWorkerAndLinkedToTheChecklistItem() {
        val email = Session.signIn("create-issue-photo")
        val projectId = AppRun.SERVER.addProject("Quay", null, email, "Owner")
        val issueId = UUID.randomUUID().toString()
        val photo = File(app.filesDir, "railing.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // As in the test above, but the photo goes in the third list and the checklist item is
        // item-10.
        App.appComponent.blobsCreatingService.createBlobContainer(
            issueId, projectId, "Bent railing", "Level 3", false, emptyList(), emptyList(), listOf(BlobFile("railing", photo)), null, "item-10"
        ).subscribeOn(Schedulers.io()).blockingGet()

        work.createProjectRequest(issueId)

        assertEquals(listOf(WorkInfo.State.SUCCEEDED), Work.run("CreateIssueWorker"))
        assertEquals(listOf("Bent railing"), AppRun.SERVER.relatedIssueTitles("item-10"))
    }

    @Test
    fun aDocumentIsDownloadedAndItsNotificationOpensIt() {
        FakeDownloads.install()
        val email = Session.signIn("download")
        val projectId = AppRun.SERVER.addProject("Quay", null, email, "Owner")
        // addDocument returns the document's id and key, which the download request needs
        // together.
        val (documentId, documentKey) = AppRun.SERVER.addDocument(projectId, "Site plan", "pdf", "%PDF-1.4 plan".toByteArray())

        work.createSyncRequest(ResourceFileRequestDocument(projectId, documentId, documentKey, false))
        assertEquals(listOf(WorkInfo.State.SUCCEEDED), Work.run("DownloadFileWorker"))

        // single() also asserts that the run posted exactly one notification.
        val posted = Session.posted().single()
        assertEquals(app.getString(R.string.download_completed), shadowOf(posted).contentTitle)
        val view = shadowOf(posted.contentIntent).savedIntent
        assertEquals(Intent.ACTION_VIEW, view.action)
        // The shown name starts with the document's title and an underscore; what follows is not
        // checked.
        assertTrue(shadowOf(posted).contentText.startsWith("Site plan_"))
        // Reads the file back through the content resolver at the view intent's URI; its bytes
        // must equal those handed to addDocument.
        assertArrayEquals("%PDF-1.4 plan".toByteArray(), app.contentResolver.openInputStream(view.data!!)!!.readBytes())
    }

    /** A share-document request queued as work is downloaded from its url. */
    @Test
    fun aSharedDocumentIsDownloadedByTheWorker() {
        FakeDownloads.install()
        val email = Session.signIn("share")
        val projectId = AppRun.SERVER.addProject("Pier", null, email, "Owner")
        val (documentId, documentKey) = AppRun.SERVER.addDocument(projectId, "Crane plan", "pdf", "%PDF-1.4 crane".toByteArray())
        // The share request takes a URL, not ids, so the URL comes from the document details. Each
        // !! fails the test if that part is absent.
        val url = App.appComponent.documentsRepository.getDocumentDetails(projectId, documentKey, documentId, false)
            .subscribeOn(Schedulers.io()).blockingGet().data!!.original!!.url!!

        work.createSyncRequest(ResourceFileShareDocument("Crane plan", url, FileExtension.PDF))
        assertEquals(listOf(WorkInfo.State.SUCCEEDED), Work.run("DownloadFileWorker"))
        val view = shadowOf(Session.posted().single().contentIntent).savedIntent
        assertArrayEquals("%PDF-1.4 crane".toByteArray(), app.contentResolver.openInputStream(view.data!!)!!.readBytes())
    }
}
