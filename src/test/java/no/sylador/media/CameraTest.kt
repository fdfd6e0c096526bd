/*
 * Covers the camera screen as started from the create-blobs screen. openBlobsTakingPicture signs
 * in, opens the create-blobs screen through Media.open and asks its presenter to take a picture,
 * which records a camera intent started for result; each test launches that intent itself.
 * takePhoto encodes a 64x48 bitmap as JPEG and pushes it through CameraFeed, the way the camera
 * engine reports a picture. The first test confirms the photo and passes the file back into the
 * blobs screen; the second chooses retake and expects the live camera view again.
 */
package no.sylador.media

import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.otaliastudios.cameraview.CameraFeed
import no.sylador.AppRun
import no.sylador.R
import no.sylador.presentation.camera.CameraActivity
import no.sylador.presentation.create_blobs.CreateBlobsActivity
import no.sylador.presentation.create_blobs.CreateBlobsPermissionsBundle
import no.sylador.presentation.create_blobs.CreateMultiImageBlobsBundle
import no.sylador.services.Session
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import java.io.File

/** The camera screen: a picture taken is shown, confirmed and handed back to the screen that asked. */
@RunWith(RobolectricTestRunner::class)
class CameraTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            AppRun.SERVER.baseUrl()
        }
    }

    @Test
    fun aConfirmedPhotoIsHandedBackToTheBlobsScreen() {
        val blobs = openBlobsTakingPicture("camera")
        val request = shadowOf(blobs).nextStartedActivityForResult
        // The request code is checked here because receiveResult below must hand the camera's
        // result back to this same request.
        assertEquals(102, request.requestCode)

        val camera = AppRun.start(request.intent) as CameraActivity
        takePhoto(camera)
        val preview = camera.findViewById<View>(R.id.camera_preview_image_view)
        // The preview is shown only once the taken picture has been handled, which can finish
        // after takePhoto returns.
        Session.await { preview.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, preview.visibility)

        // Once a picture is shown, the shutter acts as confirm: the click finishes the camera with
        // RESULT_OK and the photo file under KEY_CAMERA_RESULT.
        camera.findViewById<View>(R.id.shutter).performClick()
        val result = shadowOf(camera)
        assertTrue(camera.isFinishing)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        val photo = result.resultIntent.extras!!.getSerializable("KEY_CAMERA_RESULT") as File
        // A non-empty file shows the JPEG bytes were written to disk, not just that a path came
        // back.
        assertTrue(photo.length() > 0)

        shadowOf(blobs).receiveResult(request.intent, result.resultCode, result.resultIntent)
        AppRun.settle()
        // One row is expected for the one confirmed photo.
        assertEquals(1, blobs.findViewById<RecyclerView>(R.id.create_blobs_recycler_view).adapter!!.itemCount)
    }

    @Test
    fun aTakenPhotoOffersConfirmAndRetake() {
        val blobs = openBlobsTakingPicture("camera-retake")
        val camera = AppRun.start(shadowOf(blobs).nextStartedActivityForResult.intent) as CameraActivity
        takePhoto(camera)
        val preview = camera.findViewById<View>(R.id.camera_preview_image_view)
        val shutter = camera.findViewById<View>(R.id.shutter)
        val refresh = camera.findViewById<View>(R.id.refresh)
        // isShown, unlike visibility, is true only when the view and every parent above it are
        // visible.
        Session.await { preview.isShown && shutter.isShown && refresh.isShown }
        assertTrue(preview.isShown)
        assertTrue(shutter.isShown)
        assertTrue(refresh.isShown)

        // Retake hides the preview and brings back the live camera view.
        refresh.performClick()
        AppRun.settle()
        assertFalse(preview.isShown)
        assertTrue(camera.findViewById<View>(R.id.camera_view).isShown)
    }

    /** Signs in, opens the create-blobs screen and asks it to take a picture. */
    private fun openBlobsTakingPicture(user: String): CreateBlobsActivity {
        Session.signIn(user)
        Media.grantStorageAndCamera()
        val blobs = Media.open {
            goToCreateBlobs(CreateMultiImageBlobsBundle("p1", CreateBlobsPermissionsBundle(true, true, true), "i1", null, "Leak"))
        } as CreateBlobsActivity
        // startTakingPicture records the camera request; settle lets any posted work run before
        // the caller reads it.
        blobs.presenter.startTakingPicture()
        AppRun.settle()
        return blobs
    }

    /** The camera's feed delivers one 64x48 JPEG. */
    private fun takePhoto(camera: CameraActivity) {
        // The pixels are left as created; the same 64 and 48 are passed to CameraFeed so the
        // reported size matches the encoded image.
        val jpeg = ByteArrayOutputStream().also {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }.toByteArray()
        CameraFeed.take(camera.findViewById(R.id.camera_view), jpeg, 64, 48)
    }
}
