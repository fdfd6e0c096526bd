/*
 * Drives the create-blobs screen end to end: two small files are written under the app's files
 * folder, picked through the file picker, saved as a blob container and uploaded to the test
 * server. Robolectric records started activities instead of launching them, so the test starts the
 * picker itself and feeds its result back into the blobs screen with receiveResult. After the
 * create-folder menu item finishes the screen, the stored blobs are read from the blob repository,
 * and their ids go to Media.runBlobUploads, which runs the upload worker once per blob.
 */
package no.sylador.media

import android.app.Activity
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.schedulers.Schedulers
import no.sylador.App
import no.sylador.AppRun
import no.sylador.R
import no.sylador.presentation.create_blobs.CreateBlobsActivity
import no.sylador.presentation.create_blobs.CreateBlobsPermissionsBundle
import no.sylador.presentation.create_blobs.CreateBlobsResult
import no.sylador.presentation.create_blobs.CreateMultiImageBlobsBundle
import no.sylador.presentation.file_picker.BackHandlingFilePickerActivity
import no.sylador.services.Session
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Files picked for an issue entry are stored as a blob container and uploaded to the server. */
@RunWith(RobolectricTestRunner::class)
class BlobUploadTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Runs once before any test in the class, so AppRun.SERVER is set up before the upload
            // statuses are queried at the end.
            AppRun.SERVER.baseUrl()
        }
    }

    @Test
    fun pickedImagesAreSavedAndUploaded() {
        Session.signIn("blobs")
        Media.grantStorageAndCamera()
        val app = RuntimeEnvironment.getApplication()
        // The folder must exist first, because writing a file into a missing folder throws.
        val dir = File(app.filesDir, "picked").apply { mkdirs() }
        val north = File(dir, "north.jpg").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        val south = File(dir, "south.png").apply { writeBytes(byteArrayOf(5, 6, 7)) }

        val blobs = Media.open {
            goToCreateBlobs(CreateMultiImageBlobsBundle("p1", CreateBlobsPermissionsBundle(true, true, true), "i1", "Cracks", "Leak"))
        } as CreateBlobsActivity
        blobs.presenter.goToFilePicker()
        // The blobs screen asked for the picker with startActivityForResult; the recorded request
        // is launched by hand with AppRun.start.
        val request = shadowOf(blobs).nextStartedActivityForResult
        assertEquals(122, request.requestCode)
        val picker = AppRun.start(request.intent) as BackHandlingFilePickerActivity
        picker.onFilesPicked(listOf(north, south).map { FileProvider.getUriForFile(app, "no.sylador.provider", it) })
        val picked = shadowOf(picker)
        assertEquals(Activity.RESULT_OK, picked.resultCode)
        // Passing the same request intent back lets the blobs screen match the result to its
        // picker request; settle then lets it add one row per picked file.
        shadowOf(blobs).receiveResult(request.intent, picked.resultCode, picked.resultIntent)
        AppRun.settle()
        assertEquals(2, blobs.findViewById<RecyclerView>(R.id.create_blobs_recycler_view).adapter!!.itemCount)

        shadowOf(blobs).clickMenuItem(R.id.create_folder)
        // The create-folder action saves the blobs and finishes the activity later, so the result
        // intent is read only once isFinishing is true.
        Session.await { blobs.isFinishing }
        val result = shadowOf(blobs).resultIntent.extras!!.getSerializable("KEY_CREATE_BLOBS_RESULT") as CreateBlobsResult
        assertEquals(2, result.files.size)

        val resourceId = result.resourceId!!
        // The blobs are looked up by the parent resource id and the current user id, blocking on
        // the io scheduler.
        val stored = App.appComponent.blobRepository.getBlobsByParent(result.parentResourceId!!, App.appComponent.userRepository.userId)
            .subscribeOn(Schedulers.io()).blockingGet()
        Media.runBlobUploads(stored.flatMap { it.blobs }.map { it.id })
        Session.await { AppRun.SERVER.blobStatuses(resourceId) == listOf("uploaded", "uploaded") }
        assertEquals(listOf("uploaded", "uploaded"), AppRun.SERVER.blobStatuses(resourceId))
        // The picked files are expected to still exist after they are uploaded.
        assertTrue(result.files.all { it.exists() })
    }
}
