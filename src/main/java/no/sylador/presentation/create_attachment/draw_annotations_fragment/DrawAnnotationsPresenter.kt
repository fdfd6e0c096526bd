/*
 * Runs the annotation screen. It shows the bitmap cached in the session store under the session
 * id, then saves the edited bitmap as a JPEG thumbnail named after that id. Saving runs on the
 * computation scheduler: it writes the trimmed bitmap, then blocks on the store's save
 * Completable, which recycles and drops every cached bitmap, before results move to the main
 * thread. View updates go through ViewAction objects via ifViewAttached, and the session bundle is
 * cleared only after a successful save.
 */
package no.sylador.presentation.create_attachment.draw_annotations_fragment

import android.graphics.Bitmap
import android.net.Uri
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import timber.log.Timber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.Maybe
import io.reactivex.schedulers.Schedulers
import no.sylador.core.extensions.addDisposableTo
import no.sylador.core.extensions.trim
import no.sylador.core.mvp.MvpPresenter
import no.sylador.core.mvp.bundle.EmptyBundle
import no.sylador.manager.photo.PhotoStorage
import no.sylador.presentation.create_attachment.session.AttachmentSessionStore
import java.io.File

class DrawAnnotationsPresenter(private val sessionManager: AttachmentSessionStore,
                               private val storageManager: PhotoStorage
) : MvpPresenter<DrawAnnotationsView, EmptyBundle>() {

    /**
     * Read once at construction, so a bundle set later is not seen. When it is null, getBitmap
     * misses and the file name becomes "null.jpg".
     */
    private val attachmentName : String? = sessionManager.getBundle()?.id

    override fun onViewCreated() {
        showCachedBitmap()
    }

    fun getAttachmentName(): String? = attachmentName

    private fun clearSession() {
        sessionManager.clear()
    }

    /**
     * Laster mellomlagret bitmap inn i view
     */
    fun showCachedBitmap() = ifViewAttached {
        it.showBitmap(sessionManager.getBitmap(attachmentName))
    }

    fun saveBitmap(bitmapObs: Maybe<Bitmap>) {

        // Loading is switched on before subscribing, and both the success action and the failure
        // action switch it off again.
        ifViewAttached(SetLoadingAction)
        bitmapObs
                .subscribeOn(Schedulers.computation())
                .map {
                    if (Timber.treeCount() > 0) {
                        Timber.d("save image thread = ${Thread.currentThread().name}")
                    }
                    // For example, session id "a1" gives a1.jpg inside the thumbnail directory,
                    // written at JPEG quality 100.
                    val saveFile = File(storageManager.getThumbnailDir(), "$attachmentName.jpg")
                    storageManager.saveBitmap(saveFile.path, it.trim(), 100, Bitmap.CompressFormat.JPEG)
                    return@map saveFile
                }
                .map {
                    if (Timber.treeCount() > 0) {
                        Timber.d("clear bitmaps thread = ${Thread.currentThread().name}")
                    }
                    // Blocking here means the cache is emptied before the saved file is delivered
                    // on the main thread.
                    sessionManager
                            .save()
                            .blockingGet() // Kjøres på tråden fra subscribeOn
                    return@map it
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {

                    // The success action is queued before the bundle is cleared, and clearSession
                    // runs whether or not a view is attached.
                    ifViewAttached(SaveSuccessAction(it))
                    clearSession()
                }, Consumer {
                    Timber.e(it)

                    // On failure the session bundle is kept, so the session stays as it was.
                    ifViewAttached(SaveFailureAction)
                }).addDisposableTo(disposables)
    }

    private object SetLoadingAction : MvpBasePresenter.ViewAction<DrawAnnotationsView> {
        override fun run(view: DrawAnnotationsView) {
            view.setLoading(true)
        }
    }

    /**
     * Carries the saved file so the view receives a file URI pointing to it.
     */
    private class SaveSuccessAction(private val file: File) : MvpBasePresenter.ViewAction<DrawAnnotationsView> {
        override fun run(view: DrawAnnotationsView) {
            view.showImageUri(Uri.fromFile(file))
            view.setLoading(false)
            view.setSaveEnabled(true)
        }
    }

    private object SaveFailureAction : MvpBasePresenter.ViewAction<DrawAnnotationsView> {
        override fun run(view: DrawAnnotationsView) {
            view.setLoading(false)
            view.setSaveEnabled(true)
            view.hideToolbar()
        }
    }


}
