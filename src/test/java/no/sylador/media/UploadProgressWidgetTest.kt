/*
 * Binds UploadQueueProgressWidget, hosted in a plain activity, to an issue entry, and checks its
 * pending count as the entry's two images are stored and then uploaded. The blob container is
 * created with no upload requests, so the widget counts both images as pending. Only after
 * bindResource does the test create the requests and run BlobsUploadingWorker for each blob
 * through Media.runBlobUploads, and then the count must fall to zero.
 */
package no.sylador.media

import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import io.reactivex.schedulers.Schedulers
import no.sylador.App
import no.sylador.AppRun
import no.sylador.R
import no.sylador.domain.repository.blobs.meta.IssueEntryMultiImageBlobMeta
import no.sylador.domain.repository.blobs.model.BlobResourceType
import no.sylador.domain.repository.files.model.FileResourceType
import no.sylador.domain.service.blobs_creating_service.BlobFile
import no.sylador.domain.service.blobs_creating_service.CreateBlobContainerRequest
import no.sylador.presentation.upload_queue.progress_widget.UploadQueueProgressWidget
import no.sylador.services.Session
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.util.UUID

/** The upload progress widget of an issue entry's images, bound as the issue chat binds it: the pending count. */
@RunWith(RobolectricTestRunner::class)
class UploadProgressWidgetTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            AppRun.SERVER.baseUrl()
        }
    }

    @Test
    fun theWidgetCountsPendingImagesAndReportsTheirUpload() {
        Session.signIn("widget")
        val app = RuntimeEnvironment.getApplication()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // setContentView attaches the widget to the host, and settle lets any posted layout work
        // run before binding.
        val widget = UploadQueueProgressWidget(host).also { host.setContentView(it) }
        AppRun.settle()

        val entryId = UUID.randomUUID().toString()
        // As the create blobs screen queues an entry's images.
        val files = (1..2).map {
            // Each file holds a single distinct byte, and its meta names the same issue id that
            // the request below uses.
            BlobFile("site$it", File(app.filesDir, "site$it.jpg").apply { writeBytes(byteArrayOf(it.toByte())) }, IssueEntryMultiImageBlobMeta("issue-1", "Cracks"))
        }
        val container = App.appComponent.blobsCreatingService.createBlobContainerFromRequest(
            CreateBlobContainerRequest(entryId, "issue-1", files, BlobResourceType.ENTRY_MULTI_IMAGE)
        ).subscribeOn(Schedulers.io()).blockingGet()

        widget.bindResource(entryId, "issue-1", FileResourceType.ENTRY)
        Session.await { widget.getPendingCount() == 2 }
        // The subtitle is the progress string resource formatted with the count, so a count of 2
        // must give exactly that string.
        assertEquals(app.getString(R.string.upload_queue_progress_subtitle, 2),
            widget.findViewById<AppCompatTextView>(R.id.create_documents_upload_queue_subtitle).text.toString())

        // Media.runBlobUploads checks that at least one queued upload exists per blob id, so the
        // requests are created first.
        App.appComponent.uploadService.createPendingRequests(container)
        Media.runBlobUploads(container.blobs.map { it.id })
        Session.await { widget.getPendingCount() == 0 }
        assertEquals(0, widget.getPendingCount())
    }
}
