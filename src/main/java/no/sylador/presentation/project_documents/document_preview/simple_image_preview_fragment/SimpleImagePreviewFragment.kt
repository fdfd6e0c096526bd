/*
 * Shows a single image preview inside a zoomable view. SimplePreviewPresenter picks showImage for
 * a URL string or showImageFile for a local file, and both load into image_preview_photo_view
 * under a key with R.drawable.dw_bg. As a PreviewBitmapProvider, the fragment also hands the
 * currently loaded image back as a bitmap.
 */
package no.sylador.presentation.project_documents.document_preview.simple_image_preview_fragment

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import java.io.File
import kotlinx.android.synthetic.main.fragment_simple_image_preview.*
import no.sylador.App
import no.sylador.R
import no.sylador.core.extensions.getBitmap
import no.sylador.core.extensions.loadImageWithKey
import no.sylador.core.mvp.MvpFragment
import no.sylador.presentation.project_documents.document_preview.PreviewBitmapProvider

class SimpleImagePreviewFragment : MvpFragment<SimpleImagePreviewView, SimplePreviewBundle, SimplePreviewPresenter>(),
    SimpleImagePreviewView, PreviewBitmapProvider {

    override fun getLayoutResId(): Int = R.layout.fragment_simple_image_preview

    /**
     * Reads the bitmap currently held by the photo view, so it may be null before any image has
     * loaded.
     */
    override fun getPreviewBitmap(): Bitmap? {
        return image_preview_photo_view.getBitmap()
    }

    override fun showImage(url: String?, key: String?, offlineModePreview: Boolean) {
        with(image_preview_photo_view) {
            loadImageWithKey(url, key, R.drawable.dw_bg) {
                // Logging happens only when a Timber tree is planted, and the failing url and key
                // are included in the message.
                if (timber.log.Timber.treeCount() > 0) timber.log.Timber.e("$it url=$url key=$key")

                // An offline preview failure means the document was never synchronized, so that
                // message replaces the generic error handling.
                if (offlineModePreview)
                    alerts?.showNotSynchronizedDocumentErrorMessage()
                else
                    alerts?.handleError(it)
            }
        }
    }

    /**
     * Unlike showImage, a local file has no offline branch, so every failure goes to handleError.
     */
    override fun showImageFile(file: File?, key: String?) {
        image_preview_photo_view.loadImageWithKey(file, key, R.drawable.dw_bg) {
            alerts?.handleError(it)
        }
    }

    /**
     * Builds the Dagger component from the app-wide component to inject this fragment.
     */
    override fun inject() {
        DaggerSimpleImagePreviewFragmentComponent.builder().appComponent(App.appComponent)
            .build().inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The zoom levels are set after super.onViewCreated, once the synthetic view reference is
        // usable.
        image_preview_photo_view.mediumScale = 2.25f
        image_preview_photo_view.maximumScale = 6f
    }
}
