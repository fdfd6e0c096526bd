/*
 * Checks that the task upload queue screen follows a stored blob's status. A one-file blob
 * container is saved for a new task before the screen opens, so its row first reads PENDING. The
 * test then creates the upload requests, runs the upload worker through Media.runBlobUploads,
 * waits for the row to read UPLOADED and confirms that the server recorded the blob as uploaded.
 * rows formats each UploadQueueItem by reading its private model field through reflection.
 */
package no.sylador.media

import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import io.reactivex.schedulers.Schedulers
import no.sylador.App
import no.sylador.AppRun
import no.sylador.R
import no.sylador.domain.repository.blobs.model.BlobResourceType
import no.sylador.domain.service.blobs_creating_service.BlobFile
import no.sylador.domain.service.blobs_creating_service.CreateBlobContainerRequest
import no.sylador.presentation.upload_queue.UploadQueueActivity
import no.sylador.presentation.upload_queue.UploadQueueBundle
import no.sylador.presentation.upload_queue.UploadQueueType
import no.sylador.presentation.upload_queue.adapter.UploadQueueItem
import no.sylador.presentation.upload_queue.adapter.UploadQueueItemModel
import no.sylador.services.Session
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.util.UUID

/** The upload queue screen polls the stored blobs of a task and shows each one's status as it is sent. */
@RunWith(RobolectricTestRunner::class)
class UploadQueueTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            AppRun.SERVER.baseUrl()
        }
    }

    private fun rows(queue: UploadQueueActivity): List<String> {
        val adapter = queue.findViewById<RecyclerView>(R.id.upload_queue_recycler_view).adapter as FlexibleAdapter<*>
        // Only UploadQueueItem entries become rows; any other item kind in the adapter is left
        // out.
        return adapter.currentItems.filterIsInstance<UploadQueueItem>().map { item ->
            val model = UploadQueueItem::class.java.getDeclaredField("model").apply { isAccessible = true }.get(item) as UploadQueueItemModel
            "${model.name}: ${model.status}"
        }
    }

    @Test
    fun queuedImagesShowPendingThenUploaded() {
        Session.signIn("queue")
        val app = RuntimeEnvironment.getApplication()
        val taskId = UUID.randomUUID().toString()
        val photo = File(app.filesDir, "queued.jpg").apply { writeBytes(byteArrayOf(9, 8, 7)) }
        // The task id is passed twice in the request, and the queue bundle below is opened with
        // that same id.
        val container = App.appComponent.blobsCreatingService.createBlobContainerFromRequest(
            CreateBlobContainerRequest(taskId, taskId, listOf(BlobFile("queued", photo)), BlobResourceType.TASK_IMAGE)
        ).subscribeOn(Schedulers.io()).blockingGet()

        val queue = Media.open { goToUploadQueue(UploadQueueBundle(taskId, UploadQueueType.TASK)) } as UploadQueueActivity
        // The screen loads its rows asynchronously, so the exact list is asserted only after some
        // row appears.
        Session.await { rows(queue).isNotEmpty() }
        assertEquals(listOf("queued: PENDING"), rows(queue))

        // Requests are created before Media.runBlobUploads, which asserts that enough uploads are
        // already queued.
        App.appComponent.uploadService.createPendingRequests(container)
        Media.runBlobUploads(container.blobs.map { it.id })
        Session.await { rows(queue) == listOf("queued: UPLOADED") }
        assertEquals(listOf("queued: UPLOADED"), rows(queue))
        // The server must hold one uploaded blob for the task, matching the single row.
        assertEquals(listOf("uploaded"), AppRun.SERVER.blobStatuses(taskId))
    }
}
