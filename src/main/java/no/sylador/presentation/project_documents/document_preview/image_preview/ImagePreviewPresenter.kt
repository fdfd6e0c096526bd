/*
 * Backs ImagePreviewActivity. When the view is created, it shows the toolbar, turns swiping off
 * and passes the bundle's image and key on for display.
 */
package no.sylador.presentation.project_documents.document_preview.image_preview

import no.sylador.core.mvp.MvpPresenter
import no.sylador.domain.service.work.WorkRequestProvider
import no.sylador.presentation.project_documents.document_preview.simple_image_preview_fragment.SimplePreviewBundle
import no.sylador.util.providers.StringProvider

/**
 * Shows the image of the bundle and hands a removal request back to the screen that opened it.
 */
class ImagePreviewPresenter(
    private val stringProvider: StringProvider,
    private val workRequestProvider: WorkRequestProvider
) : MvpPresenter<ImagePreviewView, ImagePreviewBundle>() {

    val canRemove: Boolean
        get() = bundle.canRemove

    override fun onViewCreated() {
        ifViewAttached { view ->
            view.setToolbarVisible(true)
            view.setSwipeEnabled(false)
            view.showImagePreview(SimplePreviewBundle(bundle.data, bundle.imageKey, false))
        }
    }

    /**
     * Nothing is removed here. The screen finishes with removeImageRequested set and the image
     * key, which is null when the bundle had none.
     */
    fun onRemoveClicked() = ifViewAttached { view ->
        view.finishWithResult("KEY_IMAGE_PREVIEW_RESULT", ImagePreviewResult(removeImageRequested = true, imageKey = bundle.imageKey))
    }
}
