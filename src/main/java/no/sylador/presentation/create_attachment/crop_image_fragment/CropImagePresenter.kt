/*
 * Drives the crop screen from the shared attachment session. On view creation it reads the session
 * bundle, picks the local file or the remote URL by source type and hands it to the view, or falls
 * back to the error handler. saveCroppedImage stores the view's cropped bitmap in the session
 * store under the bundle id, so it needs a bundle in the store and a bitmap from the view.
 */
package no.sylador.presentation.create_attachment.crop_image_fragment

import no.sylador.core.mvp.MvpPresenter
import no.sylador.core.mvp.bundle.EmptyBundle
import no.sylador.domain.repository.files.model.FileExtension
import no.sylador.presentation.create_attachment.create_attachment_session_manager.domain.SourceType
import no.sylador.presentation.create_attachment.session.AttachmentSessionStore
import no.sylador.presentation.project_documents.document_preview.simple_image_preview_fragment.SimplePreviewBundle
import java.io.File
import java.io.Serializable

class CropImagePresenter (private val sessionManager: AttachmentSessionStore)
    : MvpPresenter<CropImageView, EmptyBundle>(){

    override fun onViewCreated() {
        val sessionBundle =sessionManager.getBundle()
        val sourceType: SourceType? = sessionBundle?.sourceType

        // A missing bundle and a bundle without a source type take the same error path, and the
        // early return keeps null out of the when below.
        if(sessionBundle == null || sourceType == null){
            handleError(null)
            return
        }

        when(sourceType){
            SourceType.LOCAL -> showPreview(sessionBundle.extension, SimplePreviewBundle(sessionBundle.file, null))
            SourceType.REMOTE -> showPreview(sessionBundle.extension, SimplePreviewBundle(sessionBundle.url, null))
            SourceType.UNKNOWN -> handleError(null)
        }
    }

    override fun destroy() {
        super.destroy()
        clearCache()
    }

    /**
     * Only JPG, JPEG, PNG and PDF extensions reach the view, and any other or null extension goes
     * to the error handler. The payload's type then picks the view call: String and File each get
     * their own method, and anything else errors.
     */
    private fun showPreview(extension: FileExtension?, preview: Serializable?) = ifViewAttached{
        when(extension){
            FileExtension.JPG,
            FileExtension.JPEG,
            FileExtension.PNG,
            FileExtension.PDF -> {
                when(val key = (preview as? SimplePreviewBundle)?.data) {
                    is String -> it.showImageError(key)
                    is File -> it.showCroppedFile(key)
                    else -> handleError(null)
                }
            }
            else -> handleError(null)
        }
    }

    /**
     * Saver cropped image
     */
    fun saveCroppedImage() = ifViewAttached{
        val sessionId = sessionManager.getBundle()?.id
        val croppedBitmap = it.getCroppedBitmap()
        // If either value is missing, nothing is stored and the error handler runs instead.
        if(sessionId != null && croppedBitmap != null) {
            sessionManager.putBitmap(sessionId, croppedBitmap)
            it.showCropper()
        }else{
            handleError(null)
        }
    }


    /**
     * Lager oppryddingen av bitmap-mellomlageret (Completable-en startes ikke her).
     */
    fun clearCache(){
        sessionManager.save()
    }
}
