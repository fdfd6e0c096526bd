/*
 * Turns the camera's JPEG bytes into a saved file and drives the screen through CameraView2.
 * savePicture decodes the bytes and writes the file on an io thread. Back on the main thread, it
 * sets photoTaken and shows the file. Back press and retake delete that file and return the view
 * to the live camera, while confirmPhoto finishes with the file or cancels when there is none.
 * View calls go through ifViewAttached, so with no attached view they leave the screen untouched.
 */
package no.sylador.presentation.camera

import android.graphics.Bitmap
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction
import com.otaliastudios.cameraview.CameraUtils
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.IOException
import no.sylador.core.extensions.addDisposableTo
import no.sylador.core.extensions.logInfo
import no.sylador.core.mvp.MvpPresenter
import no.sylador.core.mvp.bundle.EmptyBundle
import no.sylador.manager.photo.PhotoStorage
import org.joda.time.DateTime

class CameraPresenter(private val storageManager: PhotoStorage) : MvpPresenter<CameraView2, EmptyBundle>() {

    /**
     * photoTaken is set only after a successful save and cleared by handleBackPress; photoFile
     * holds the last written file and is read by confirmPhoto.
     */
    private var photoTaken = false
    private var photoFile: File? = null

    fun handleBackPress() {
        ifViewAttached {
            when {
                photoTaken -> {
                    deletePhotoFile()
                    it.showError()
                    photoTaken = false
                }
                else -> it.hideCaptureButton()
            }
        }
    }

    override fun onViewCreated() {

    }

    fun savePicture(jpegData: ByteArray) {
        // Shows the loader and hides the shutter while decoding and saving run.
        ifViewAttached(ShowLoadingAction)
        CameraUtils.decodeBitmap(jpegData, object : com.otaliastudios.cameraview.BitmapCallback {
            override fun onBitmapReady(bitmap: Bitmap?) {
                Single.just(bitmap)
                    .subscribeOn(Schedulers.io())
                    .map {
                        val downloadDir = storageManager.downloadDir
                        // SS writes two fraction-of-second digits, so the name carries the time
                        // down to hundredths of a second.
                        val dateString = DateTime.now().toString("yyyy_MM_dd_HH_mm_ss_SS")
                        val file = File(downloadDir.path, "image_$dateString.jpg")
                        // Saved as JPEG at quality 90. The result is also kept in photoFile so
                        // that a later error, retake or back press can delete it.
                        photoFile = storageManager.compressToFile(file, it, 90, Bitmap.CompressFormat.JPEG)
                        return@map photoFile
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ file ->
                        ifViewAttached {
                            // Hides the loader; a null file leaves the screen without a preview.
                            it.showLoading()
                            if (file != null) {
                                photoTaken = true
                                it.showPhoto(file)
                            }
                        }
                    }, { error ->
                        timber.log.Timber.e(error)
                        // Deletes whatever photoFile holds at this point before the view is reset.
                        deletePhotoFile()
                        ifViewAttached(ShowErrorAction(error))
                    })
                    .addDisposableTo(disposables)
            }
        })
    }

    /**
     * Failures are only logged, and photoFile keeps its value afterwards.
     */
    private fun deletePhotoFile() {
        try {
            photoFile?.delete()
        } catch (e: IOException) {
            logInfo(e)
        } catch (e: SecurityException) {
            logInfo(e)
        }
    }

    private object ShowLoadingAction : ViewAction<CameraView2> {
        override fun run(view: CameraView2) {
            view.hideLoading()
            view.showPreview()
        }
    }

    fun retake() {
        // Does nothing until a save has succeeded.
        if (photoTaken) {
            deletePhotoFile()
            ifViewAttached(ShowCameraAction)
        }
    }

    private object ShowCameraAction : ViewAction<CameraView2> {
        override fun run(view: CameraView2) {
            // Goes through showError, which in the activity resets to the live camera.
            view.showError()
        }
    }

    fun confirmPhoto() {
        ifViewAttached {
            if (photoFile == null) {
                it.finishWithCanceledResult()
            } else {
                // The !! relies on the null check just above, since a var property cannot be
                // smart-cast.
                it.finishWithResult("KEY_CAMERA_RESULT", photoFile!!)
            }
        }
    }

    private class ShowErrorAction(private val error: Throwable) : ViewAction<CameraView2> {
        override fun run(view: CameraView2) {
            // Hides the loader, returns to the camera and passes the error to alerts when the view
            // has them.
            view.showLoading()
            view.showCamera()
            view.showError()
            view.alerts?.handleError(error)
        }
    }
}
