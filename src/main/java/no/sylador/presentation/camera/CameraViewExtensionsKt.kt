package no.sylador.presentation.camera

import android.graphics.PointF
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.d_2
import com.otaliastudios.cameraview.f_2
import java.io.File

/**
 * Wraps optional lambdas in a d_2 listener; callbacks left null are skipped. The listener is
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
        onCameraError: ((f_2) -> Unit)? = null,
        onCameraOpened: (() -> Unit)? = null,
        onOrientationChanged: ((Int) -> Unit)? = null
): d_2 {
    return object : d_2() {
        /**
         * Each override calls super first, then the matching callback.
         */
        override fun h(bs: ByteArray) {
            super.h(bs)
            onPictureTaken?.invoke(bs)
        }

        override fun j(zoom: Float, bounds: FloatArray, fingers: Array<PointF>?) {
            super.j(zoom, bounds, fingers)
            onZoomChanged?.invoke(zoom, bounds, fingers)
        }

        override fun d(exposure: Float, bounds: FloatArray, fingers: Array<PointF>?) {
            super.d(exposure, bounds, fingers)
            onExposureCorrectionChanged?.invoke(exposure, bounds, fingers)
        }

        override fun e(success: Boolean, point: PointF) {
            super.e(success, point)
            onFocusEnd?.invoke(success, point)
        }

        override fun f(point: PointF) {
            super.f(point)
            onFocusStart?.invoke(point)
        }

        override fun i(video: File) {
            super.i(video)
            onVideoTaken?.invoke(video)
        }

        override fun c(exception: f_2) {
            super.c(exception)
            onCameraError?.invoke(exception)
        }

        override fun a() {
            super.a()
            onCameraOpened?.invoke()
        }

        override fun g(orientation: Int) {
            super.g(orientation)
            onOrientationChanged?.invoke(orientation)
        }
    }.apply {
        this@addCameraListener.s(this)
    }
}
