/*
 * Adapts the camera view's callback class to optional Kotlin lambdas, so that a caller passes, by
 * name, only the events it handles. CameraActivity uses it for the picture-taken, camera-opened
 * and camera-error events.
 */
package no.sylador.presentation.camera

import android.graphics.PointF
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.CameraException
import com.otaliastudios.cameraview.CameraOptions
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.VideoResult
import java.io.File

/**
 * Wraps optional lambdas in a CameraListener; callbacks left null are skipped. The listener is
 * added to this view and also returned. A picture reaches onPictureTaken as its JPEG bytes, a video
 * onVideoTaken as its file.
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
        onCameraError: ((CameraException) -> Unit)? = null,
        onCameraOpened: (() -> Unit)? = null,
        onOrientationChanged: ((Int) -> Unit)? = null
): CameraListener {
    // Each call builds and registers a new listener, so calling it twice delivers every event
    // twice until the listeners are removed.
    return object : CameraListener() {
        /**
         * Every override calls the library's own implementation first, then the matching lambda if
         * one was given.
         */
        override fun onPictureTaken(result: PictureResult) {
            super.onPictureTaken(result)
            onPictureTaken?.invoke(result.data)
        }

        override fun onZoomChanged(zoom: Float, bounds: FloatArray, fingers: Array<PointF>?) {
            super.onZoomChanged(zoom, bounds, fingers)
            onZoomChanged?.invoke(zoom, bounds, fingers)
        }

        override fun onExposureCorrectionChanged(exposure: Float, bounds: FloatArray, fingers: Array<PointF>?) {
            super.onExposureCorrectionChanged(exposure, bounds, fingers)
            onExposureCorrectionChanged?.invoke(exposure, bounds, fingers)
        }

        /**
         * The library's auto-focus end and start events map to onFocusEnd and onFocusStart.
         */
        override fun onAutoFocusEnd(success: Boolean, point: PointF) {
            super.onAutoFocusEnd(success, point)
            onFocusEnd?.invoke(success, point)
        }

        override fun onAutoFocusStart(point: PointF) {
            super.onAutoFocusStart(point)
            onFocusStart?.invoke(point)
        }

        override fun onVideoTaken(result: VideoResult) {
            super.onVideoTaken(result)
            onVideoTaken?.invoke(result.file)
        }

        override fun onCameraError(exception: CameraException) {
            super.onCameraError(exception)
            onCameraError?.invoke(exception)
        }

        /**
         * The CameraOptions are dropped, because onCameraOpened takes no argument.
         */
        override fun onCameraOpened(options: CameraOptions) {
            super.onCameraOpened(options)
            onCameraOpened?.invoke()
        }

        override fun onOrientationChanged(orientation: Int) {
            super.onOrientationChanged(orientation)
            onOrientationChanged?.invoke(orientation)
        }
    }.apply {
        // The label picks the CameraView receiver, since inside apply this refers to the new
        // listener.
        this@addCameraListener.addCameraListener(this)
    }
}
