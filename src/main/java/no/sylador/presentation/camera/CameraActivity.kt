/*
 * Runs a two-state photo screen: a live camera, then a preview of the saved shot with confirm and
 * retake buttons. The activity only renders, while CameraPresenter holds the photo and calls back
 * through the CameraView2 methods. A shutter tap in CAMERA state takes a picture, and its JPEG
 * bytes reach presenter.savePicture through the listener set in onResume. The presenter then calls
 * showPhoto, which switches cameraState to PREVIEW, or showError, which switches it back to
 * CAMERA. updateShutterButton redraws both buttons after each switch and after the camera opens or
 * fails.
 */
package no.sylador.presentation.camera

import android.os.Bundle
import androidx.core.content.ContextCompat
import com.otaliastudios.cameraview.size.Size
import java.io.File
import kotlinx.android.synthetic.main.activity_camera.*
import no.sylador.App
import no.sylador.R
import no.sylador.core.extensions.gone
import no.sylador.core.extensions.loadImage
import no.sylador.core.extensions.logDebugLazy
import no.sylador.core.extensions.visible
import no.sylador.core.mvp.MvpAppCompatActivity
import no.sylador.core.mvp.bundle.EmptyBundle

class CameraActivity : MvpAppCompatActivity<CameraView2, EmptyBundle, CameraPresenter>(), CameraView2 {

    enum class CameraState {
        CAMERA,
        PREVIEW
    }

    /**
     * Decides the shutter icon, whether refresh is shown and what a shutter tap does; only
     * showPhoto and showError change it.
     */
    private var cameraState = CameraState.CAMERA

    override val layoutResId = R.layout.activity_camera

    override fun inject() {
        CameraComponent.builder()
            .appComponent(App.appComponent)
            .build()
            .injectMembers(this)
    }

    /**
     * Hides the shutter only in CAMERA state, and it stays hidden until updateShutterButton runs.
     */
    override fun showPreview() {
        if (cameraState == CameraState.CAMERA) {
            shutter.hide()
        }
    }

    override fun showCamera() {
        if (cameraState == CameraState.CAMERA) {
            shutter.show()
        }
    }

    override fun hideLoading() {
        loader.visible()
    }

    override fun hideCaptureButton() {
        // Runs the default back action, which the onBackPressed override below skips; the
        // presenter calls this when no photo is held.
        super.onBackPressed()
    }

    override fun showLoading() {
        loader.gone()
    }

    /**
     * Returns to the live camera: reopens it, clears and hides the preview image, and restores the
     * capture icon with refresh hidden.
     */
    override fun showError() {
        cameraState = CameraState.CAMERA
        camera_view?.open()
        camera_preview_image_view?.setImageDrawable(null)
        camera_preview_image_view?.gone()
        camera_view?.visible()
        updateShutterButton()
    }

    override fun showPhoto(outputFile: File) {
        cameraState = CameraState.PREVIEW

        camera_preview_image_view?.loadImage(outputFile)
        camera_preview_image_view?.visible()


        // The camera is closed while a preview shows, so showError or onResume must reopen it.
        camera_view?.gone()
        camera_view?.close()
        updateShutterButton()
    }

    // Keeps the sizes with the given aspect ratio whose megapixel count lies in mpRange
    private fun getCameraSizes(sizes: List<Size>, aspect: Float, mpRange: LongRange): List<Size> {
        // With 0.75 and 2L..3L from onResume, 1536 by 2048 passes (ratio exactly 0.75, 3 after
        // truncation), while 2448 by 3264 is dropped at 7. The aspect test is exact Float
        // equality.
        val filteredList = sizes
            .sorted()
            .filter { aspect == it.width.toFloat() / it.height }
            .filter {
                // toLong before multiplying keeps the product from overflowing Int. The division
                // truncates, so width = 1440 and height = 1920 give 2_764_800 and mp = 2.
                val mp = it.width.toLong() * it.height / 1_000_000L
                mpRange.contains(mp)
            }
        filteredList.logDebugLazy { "Preview size" }
        return filteredList
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        camera_preview_image_view.setMediumScale(2.25f)
        camera_preview_image_view.setMaximumScale(6f)

        // Keeps the shutter hidden until onCameraOpened or onCameraError calls
        // updateShutterButton.
        showPreview()

        shutter.setOnClickListener {
            when (cameraState) {
                // The result does not come back here; it arrives later through onPictureTaken,
                // registered in onResume.
                CameraState.CAMERA -> camera_view.takePicture()
                CameraState.PREVIEW -> presenter?.confirmPhoto()
            }
        }

        refresh.setOnClickListener {
            presenter?.retake()
        }
    }

    override fun onResume() {
        super.onResume()
        with(camera_view) {
            // Keeps only 3:4 sizes of two to just under four megapixels.
            setPictureSize { sizes ->
                getCameraSizes(sizes, 0.75f, 2L..3L)
            }
            // Registered on every resume; onPause clears all listeners, so they don't pile up
            // across pause and resume.
            addCameraListener(
                onPictureTaken = { presenter.savePicture(it) },
                onCameraOpened = { updateShutterButton() },
                onCameraError = { updateShutterButton() }
            )
            if (!camera_view.isOpened()) {
                camera_view.open()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        with(camera_view) {
            // Releases the camera while the screen is in the background; onResume reopens it and
            // adds a fresh listener.
            if (isOpened()) close()
            clearCameraListeners()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        camera_view.destroy()
    }

    /**
     * Back never finishes directly: with a photo held the presenter deletes it and returns to the
     * camera, otherwise it calls hideCaptureButton.
     */
    override fun onBackPressed() {
        presenter?.handleBackPress()
    }

    /**
     * Also shows the shutter again after showPreview or ShowLoadingAction hid it.
     */
    private fun updateShutterButton() {
        when (cameraState) {
            CameraState.CAMERA -> {
                shutter.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.photo_capture))
                refresh.hide()
            }

            CameraState.PREVIEW -> {
                shutter.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.vd_confirm_photo))
                refresh.show()
            }
        }
        shutter.show()
    }
}
