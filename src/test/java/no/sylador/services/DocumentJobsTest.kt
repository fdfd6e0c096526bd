/*
 * Checks that the JobManager jobs upload a document queued in the deprecated local database. The
 * document goes up first as a new document into a folder, then as a new revision under the same
 * document key. queued() writes the bytes to a cache file and inserts a row shaped by whether a
 * key is given, and status() reads the row's upload status back. Each job is added in the
 * background, and Session.await waits until the status turns UPLOADED. The server's stored
 * revisions are then compared byte for byte.
 */
package no.sylador.services

import io.reactivex.schedulers.Schedulers
import no.sylador.App
import no.sylador.AppRun
import no.sylador.domain.data.local.sylador_database_deprecated.create_document.model.CreateDocumentStatus
import no.sylador.domain.data.local.sylador_database_deprecated.create_document.model.DocumentCreateModel
import no.sylador.domain.repository.files.model.FileSasCategory
import no.sylador.domain.service.create_document_service.job.CreateDocumentJob
import no.sylador.domain.service.create_document_service.job.CreateNewDocumentRevisionJob
import org.joda.time.DateTime
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.util.UUID

/** The JobManager jobs upload a queued document, as new document and as new revision. */
@RunWith(RobolectricTestRunner::class)
class DocumentJobsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            AppRun.SERVER.baseUrl()
        }
    }

    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so the database is taken from the app component on each use.
     */
    private val queue get() = App.appComponent.deprecatedDatabase

    /** Queues a picked file as the create / update document screens store it. */
    private fun queued(projectId: String, name: String, bytes: ByteArray, documentKey: String? = null): Long {
        // A random file name keeps two queued files from overwriting each other.
        val file = File(app.cacheDir, "${UUID.randomUUID()}.pdf").apply { writeBytes(bytes) }
        // The insert runs on the io scheduler and blocks, so the row id exists before any job is
        // queued with it.
        return queue.insert(
            DocumentCreateModel(
                isNew = documentKey == null, projectId = projectId, resourceId = UUID.randomUUID().toString(),
                folderId = if (documentKey == null) "folder-1" else null, documentKey = documentKey,
                sourceFilePath = file.path, documentName = name, documentComment = documentKey?.let { "Rev B" },
                documentFileCategory = FileSasCategory.DOCUMENT.value, documentFileExtension = "pdf",
                createdAt = DateTime.now(), updatedAt = DateTime.now()
            )
        ).subscribeOn(Schedulers.io()).blockingGet().id
    }

    /**
     * Reads the row's current status, blocking on the io scheduler.
     */
    private fun status(id: Long) = queue.getById(id).subscribeOn(Schedulers.io()).blockingGet().createDocumentStatus

    @Test
    fun queuedDocumentsAreUploadedAsDocumentAndAsNewRevision() {
        val email = Session.signIn("documents")
        val projectId = AppRun.SERVER.addProject("Quay", null, email, "Owner")
        val jobs = App.appComponent.jobManager

        val first = queued(projectId, "Site plan", "%PDF-1.4 A".toByteArray())
        jobs.addJobInBackground(CreateDocumentJob(first, false))
        Session.await { status(first) == CreateDocumentStatus.UPLOADED }
        assertEquals(CreateDocumentStatus.UPLOADED, status(first))
        // The first upload fills in the row's document key. Queuing the revision under that key
        // makes isNew false and drops the folder id.
        val key = queue.getById(first).subscribeOn(Schedulers.io()).blockingGet().documentKey!!

        val second = queued(projectId, "Site plan", "%PDF-1.4 B".toByteArray(), key)
        jobs.addJobInBackground(CreateNewDocumentRevisionJob(second, false))
        Session.await { status(second) == CreateDocumentStatus.UPLOADED }

        // Two revisions are expected, in upload order, so index 0 holds the first file's bytes.
        val revisions = AppRun.SERVER.documentRevisions(projectId, "Site plan")
        assertEquals(2, revisions.size)
        assertArrayEquals("%PDF-1.4 A".toByteArray(), revisions[0])
        assertArrayEquals("%PDF-1.4 B".toByteArray(), revisions[1])
    }
}
