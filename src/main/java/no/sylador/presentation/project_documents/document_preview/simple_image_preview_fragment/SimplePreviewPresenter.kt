/*
 * Once the view is created, decides how the image preview loads by checking the runtime type of
 * the bundle's data.
 */
package no.sylador.presentation.project_documents.document_preview.simple_image_preview_fragment

import java.io.File
import no.sylador.core.mvp.MvpPresenter

class SimplePreviewPresenter : MvpPresenter<SimpleImagePreviewView, SimplePreviewBundle>() {
    override fun onViewCreated() {
        ifViewAttached {
            // A String goes to showImage with the key and offline flag, and a File goes to
            // showImageFile. Any other value, including null, triggers handleError(null).
            when (bundle.data) {
                is String -> {
                    it.showImage(bundle.data as? String, bundle.key, bundle.offlineModePreview)
                }
                is File ->
                    it.showImageFile(bundle.data as? File, bundle.key)
                else ->
                    it.alerts?.handleError(null)
            }
        }
    }
}
