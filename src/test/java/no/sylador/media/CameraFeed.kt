package com.otaliastudios.cameraview

import com.otaliastudios.cameraview.controls.Facing
import com.otaliastudios.cameraview.controls.PictureFormat
import com.otaliastudios.cameraview.size.Size

/** Test helper: hands JPEG bytes to a CameraView's listeners the way its engine does when a picture is taken. */
object CameraFeed {
    fun take(view: CameraView, jpeg: ByteArray, width: Int, height: Int) {
        val stub = PictureResult.Stub()
        stub.data = jpeg
        stub.size = Size(width, height)
        stub.format = PictureFormat.JPEG
        stub.facing = Facing.BACK
        view.mCameraCallbacks.dispatchOnPictureTaken(stub)
    }
}
