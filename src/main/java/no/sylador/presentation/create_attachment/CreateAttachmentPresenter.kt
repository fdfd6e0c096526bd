/*
 * Drives the attachment activity from a session store. On creation it stores the incoming bundle
 * unless the store already holds one. It then shows the gallery if the session is active and the
 * camera otherwise. Discarding saves the session off the main thread, then routes the view to the
 * file picker; errors are logged and passed to handleError.
 */
package no.sylador.presentation.create_attachment

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.File
import no.sylador.core.extensions.addDisposableTo
import no.sylador.core.mvp.MvpPresenter
import no.sylador.presentation.create_attachment.create_attachment_session_manager.domain.CreateAttachmentBundle
import no.sylador.presentation.create_attachment.session.AttachmentSessionStore

class CreateAttachmentPresenter(private val createAttachmentSessionManager: AttachmentSessionStore)
    : MvpPresenter<CreateAttachmentView, CreateAttachmentBundle>() {

    /**
     * Copied from the bundle in onViewCreated, so getResultFile returns null before that runs.
     */
    private var resultFile: File? = null

    private fun showInitialView() {
        ifViewAttached(MvpBasePresenter.ViewAction<CreateAttachmentView>
        { if (createAttachmentSessionManager.isActive()) it.showGallery() else it.showCamera() })
    }

    /**
     * A bundle already in the store is kept and the new one is not stored, so a recreated activity
     * resumes the existing session, while resultFile still comes from the current bundle.
     */
    override fun onViewCreated() {
        resultFile = bundle.file
        if (createAttachmentSessionManager.hasBundle())
            showInitialView()
        else
            createAttachmentSessionManager.setBundle(bundle)
                    .also { showInitialView() }
    }

    /**
     * The save runs on the io scheduler and its callbacks on the main thread; the subscription is
     * added to disposables.
     */
    fun discardAttachment() =
            createAttachmentSessionManager
                    .save()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ ifViewAttached { it.showFilePicker() } }, Consumer { timber.log.Timber.e(it); handleError(it) })
                    .addDisposableTo(disposables)

    fun getResultFile(): File? =
            resultFile

    fun clearSession() =
            createAttachmentSessionManager.clear()
}
