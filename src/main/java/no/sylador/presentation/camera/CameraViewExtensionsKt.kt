package no.sylador.presentation.camera

import android.graphics.PointF
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.CameraOptions
import java.io.File

/**
 * Wraps optional lambdas in a CameraListener listener; callbacks left null are skipped. The listener is
 * passed to s on this view and also returned.
 */
fun CameraView.addCameraListener(
        onPictureTaken: ((ByteArray) -> Unit)? = null,
        onFocusStart: ((PointF) -> Unit)? = null,
        onZoomChanged: ((Float, FloatArray, Array<PointF>?) -> Unit)? = null,
        onExposureCorrectionChanged: (
        (Float, FloatArray, Array<PointF>?) -> Unit
        )? = null,
        onFocusEnd: ((Boolean, PointF) -> Unit)? = null,
        onVideoTaken: ((File) -> Unit)? = null,
        onCameraError: ((CameraOptions) -> Unit)? = null,
        onCameraOpened: (() -> Unit)? = null,
        onOrientationChanged: ((Int) -> Unit)? = null
): CameraListener {
    return object : CameraListener() {
        /**
         * Each override calls super first, then the matching callback.
         */
        override fun onPictureTaken(bs: ByteArray) {
            super.onPictureTaken(bs)
            onPictureTaken?.invoke(bs)
        }

        override fun onZoomChanged(zoom: Float, bounds: FloatArray, fingers: Array<PointF>?) {
            super.onZoomChanged(zoom, bounds, fingers)
            onZoomChanged?.invoke(zoom, bounds, fingers)
        }

        override fun onExposureCorrectionChanged(exposure: Float, bounds: FloatArray, fingers: Array<PointF>?) {
            super.onExposureCorrectionChanged(exposure, bounds, fingers)
            onExposureCorrectionChanged?.invoke(exposure, bounds, fingers)
        }

        override fun onAutoFocusEnd(success: Boolean, point: PointF) {
            super.onAutoFocusEnd(success, point)
            onFocusEnd?.invoke(success, point)
        }

        override fun onAutoFocusStart(point: PointF) {
            super.onAutoFocusStart(point)
            onFocusStart?.invoke(point)
        }

        override fun onVideoTaken(video: File) {
            super.onVideoTaken(video)
            onVideoTaken?.invoke(video)
        }

        override fun onCameraOpened(exception: CameraOptions) {
            super.onCameraOpened(exception)
            onCameraError?.invoke(exception)
        }

        override fun onCameraClosed() {
            super.onCameraClosed()
            onCameraOpened?.invoke()
        }

        override fun onOrientationChanged(orientation: Int) {
            super.onOrientationChanged(orientation)
            onOrientationChanged?.invoke(orientation)
        }
    }.apply {
        this@addCameraListener.addCameraListener(this)
    }
}
