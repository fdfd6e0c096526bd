/*
 * Tests the image gallery against images that really went through the upload path. taskWithImages
 * writes each byte array to a file, builds a blob container for a fresh task id, creates the
 * upload requests, runs BlobsUploadingWorker through Work.run, and then lists the task's images
 * from the file repository to get their keys. freshWorkManager runs before each test: it resets
 * Work, creates Picasso's content provider, installs FakeDownloads and grants permissions. One
 * test browses, downloads and deletes as a project owner; the other opens the gallery as a
 * different user and expects deleting to be unavailable.
 */
package no.sylador.media

import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Color
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.viewpager2.widget.ViewPager2
import androidx.work.WorkInfo
import io.reactivex.schedulers.Schedulers
import no.sylador.App
import no.sylador.AppRun
import no.sylador.R
import no.sylador.domain.repository.blobs.model.BlobResourceType
import no.sylador.domain.repository.files.model.FileResourceType
import no.sylador.domain.service.blobs_creating_service.BlobFile
import no.sylador.domain.service.blobs_creating_service.CreateBlobContainerRequest
import no.sylador.presentation.gallery.ImagesGalleryActivity
import no.sylador.presentation.gallery.ImagesGalleryBundle
import no.sylador.presentation.gallery.ImagesGalleryResult
import no.sylador.services.FakeDownloads
import no.sylador.services.Session
import no.sylador.services.Work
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
import org.robolectric.shadows.ShadowDialog
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.UUID

/** The swipe gallery of a task's images: browse them, download one, delete one. */
@RunWith(RobolectricTestRunner::class)
class GalleryTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            AppRun.SERVER.baseUrl()
        }
    }

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun freshWorkManager() {
        // Runs first, so that the Work.run calls below see only work queued by this test.
        Work.reset()
        // Android creates the app's content providers at start (Picasso takes its context from
        // its provider); Robolectric creates them on first use.
        app.contentResolver.acquireContentProviderClient("no.sylador.com.squareup.picasso")!!.close()
        FakeDownloads.install()
        Media.grantStorageAndCamera()
    }

    /**
     * Fills an 8x6 bitmap with one colour, so images of different colours encode to different
     * bytes and a download can be matched to the upload it came from.
     */
    private fun jpeg(color: Int): ByteArray = ByteArrayOutputStream().also {
        Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.JPEG, 90, it)
    }.toByteArray()

    /** Uploads the images of a new task, one after the other, through the app's blob upload; returns the task id and the images' keys. */
    private fun taskWithImages(vararg bytes: ByteArray): Pair<String, List<String>> {
        val taskId = UUID.randomUUID().toString()
        // Each image gets its own container and is uploaded before the next one, so each Work.run
        // call expects exactly one SUCCEEDED worker.
        bytes.forEachIndexed { i, b ->
            val file = BlobFile("photo$i", File(app.filesDir, "photo$i.jpg").apply { writeBytes(b) })
            val container = App.appComponent.blobsCreatingService.createBlobContainerFromRequest(
                CreateBlobContainerRequest(taskId, taskId, listOf(file), BlobResourceType.TASK_IMAGE)
            ).subscribeOn(Schedulers.io()).blockingGet()
            // Waiting on each request's result ensures the work is queued before Work.run looks
            // for it.
            App.appComponent.uploadService.createPendingRequests(container).forEach { it.result.get() }
            assertEquals(listOf(WorkInfo.State.SUCCEEDED), Work.run("BlobsUploadingWorker"))
        }
        val images = App.appComponent.fileRepository.getResourceImages(FileResourceType.TASK, taskId, null, "")
            .subscribeOn(Schedulers.io()).blockingGet()
        // Every listed image is expected to have a key; a missing key fails the test here.
        return taskId to images.map { it.key!! }
    }

    /**
     * Gives zero while the pager or its adapter is not there yet, so the awaits below can poll
     * before the layout has loaded.
     */
    private fun pages(gallery: ImagesGalleryActivity) = gallery.findViewById<ViewPager2>(R.id.images_view_pager)?.adapter?.itemCount ?: 0

    @Test
    fun anImageIsBrowsedDownloadedAndDeleted() {
        val email = Session.signIn("gallery")
        // The signed-in user is added as "Owner" of this project, and its id goes into the gallery
        // bundle; the second test passes null instead.
        val projectId = AppRun.SERVER.addProject("Quay", null, email, "Owner")
        val second = jpeg(Color.BLUE)
        val (taskId, keys) = taskWithImages(jpeg(Color.RED), second)
        assertEquals(2, keys.size)

        val gallery = Media.open {
            goToSwipeGallery(ImagesGalleryBundle(projectId, 1, FileResourceType.TASK, taskId, keys[1]))
        } as ImagesGalleryActivity
        // Waits for both pages and for removable, because the visibility of the delete item is
        // asserted right after.
        Session.await { pages(gallery) == 2 && gallery.removable }
        // The gallery opens on keys[1], the page the bundle asked for.
        assertEquals(keys[1], gallery.swipeGallery.currentModel!!.largeImageKey)
        assertTrue(gallery.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.menuItemDelete).isVisible)

        shadowOf(gallery).clickMenuItem(R.id.menuItemDownload)
        Session.await { Work.infos("DownloadFileWorker").isNotEmpty() }
        // The download menu item only queues a DownloadFileWorker, so the test runs it and expects
        // one success.
        assertEquals(listOf(WorkInfo.State.SUCCEEDED), Work.run("DownloadFileWorker"))
        // The finished download is found among the posted notifications by its title, and its
        // content intent carries the saved file's uri.
        val done = Session.posted().single { shadowOf(it).contentTitle == app.getString(R.string.download_completed) }
        val download = shadowOf(done.contentIntent).savedIntent.data!!
        // The saved bytes must equal the second upload, so this assertion expects the image at
        // keys[1] to be that upload.
        assertArrayEquals(second, app.contentResolver.openInputStream(download)!!.readBytes())

        shadowOf(gallery).clickMenuItem(R.id.menuItemDelete)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Session.await { pages(gallery) == 1 }
        // After the shown page is deleted, the gallery moves to the remaining image and the
        // repository lists only keys[0].
        assertEquals(keys[0], gallery.swipeGallery.currentModel!!.largeImageKey)
        assertEquals(listOf(keys[0]), App.appComponent.fileRepository.getResourceImages(FileResourceType.TASK, taskId, null, "")
            .subscribeOn(Schedulers.io()).blockingGet().map { it.key })

        gallery.onBackPressed()
        // On back, the result carries the keys deleted while the gallery was open.
        val result = shadowOf(gallery).resultIntent.extras!!.getSerializable("KEY_SWIPE_GALLERY_RESULT") as ImagesGalleryResult
        assertEquals(listOf(keys[1]), result.removedImageKeys)
    }

    @Test
    fun anotherMembersImageCannotBeDeleted() {
        Session.signIn("uploader")
        val (taskId, keys) = taskWithImages(jpeg(Color.GREEN))
        // Signing in again after the upload makes the gallery's user different from the uploader.
        Session.signIn("viewer")

        val gallery = Media.open {
            goToSwipeGallery(ImagesGalleryBundle(null, 0, FileResourceType.TASK, taskId, keys[0]))
        } as ImagesGalleryActivity
        Session.await { pages(gallery) == 1 }
        // For an image uploaded by another user, removable is false and the delete item stays
        // hidden.
        assertFalse(gallery.removable)
        assertFalse(gallery.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.menuItemDelete).isVisible)
    }
}
