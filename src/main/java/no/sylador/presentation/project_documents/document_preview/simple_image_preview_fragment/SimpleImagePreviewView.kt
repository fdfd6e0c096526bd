package no.sylador.presentation.project_documents.document_preview.simple_image_preview_fragment

import java.io.File
import no.sylador.core.mvp.MvpView

/**
 * Shows one image, loaded from a URL or from a file on the device.
 */
interface SimpleImagePreviewView : MvpView {
    fun showImage(url: String?, key: String?, offlineModePreview: Boolean)
    fun showImageFile(file: File?, key: String?)
}
