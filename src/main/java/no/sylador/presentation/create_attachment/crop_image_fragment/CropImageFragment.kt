/*
 * Hosts the crop screen. A PhotoView preview sits under a CropRectView overlay, and a
 * fragment_container is sized to match the overlay's square. Tapping done asks the presenter to
 * save. The CropImageView methods below are the presenter's way back in: one renders the cropped
 * bitmap, others show a result in the preview, and another tells the host Activity through
 * CropImageListener that cropping is finished.
 */
package no.sylador.presentation.create_attachment.crop_image_fragment

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.appcompat.widget.Toolbar

import com.github.chrisbanes.photoview.PhotoView
import com.google.android.material.floatingactionbutton.FloatingActionButton

import java.io.File

import no.sylador.App
import no.sylador.R
import no.sylador.core.extensions.appCompatActivity
import no.sylador.core.extensions.gone
import no.sylador.core.extensions.loadImage
import no.sylador.core.extensions.setupToolbarWithUpNavigation
import no.sylador.core.extensions.visible
import no.sylador.core.mvp.MvpFragment
import no.sylador.core.mvp.bundle.EmptyBundle
import no.sylador.presentation.project_documents.document_preview.pdf_preview_fragment.PdfPreviewFragment

class CropImageFragment : MvpFragment<CropImageView, EmptyBundle, CropImagePresenter>(), CropImageView {

    init {
        // Created but not kept
        PdfPreviewFragment()
    }

    override fun getLayoutResId(): Int = R.layout.fragment_crop_image

    /**
     * Set in onAttach only when the host Activity implements CropImageListener; otherwise it is
     * null and showCropper does nothing. It is cleared in onDetach, so no Activity reference
     * outlives the attachment.
     */
    private var listener: CropImageListener? = null

    override fun inject() = App.appComponent.createAttachmentComponent.cropImageComponent().inject(this)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? CropImageListener
    }

    override fun onDetach() {
        super.onDetach()

        listener = null
    }

    /**
     * Returns true for every item, so all menu items count as handled. Only the Up item clears the
     * presenter cache before going back.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        if (item.itemId == android.R.id.home) {
            presenter?.clearCache()
            activity?.onBackPressed()
        }

        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setHasOptionsMenu(true)

        appCompatActivity()?.apply {
            setupToolbarWithUpNavigation(view.findViewById<Toolbar>(R.id.toolbar))
        }

        view.findViewById<Toolbar>(R.id.toolbar).apply {

            title = getString(R.string.crop_image)
        }

        view.findViewById<FloatingActionButton>(R.id.done_fab).apply {

            setOnClickListener {
                presenter?.saveCroppedImage()
            }
        }

        // Zoom can go out to 45%, so the picture can sit smaller than the crop window, and in up
        // to 4x.
        view.findViewById<PhotoView>(R.id.crop_image_preview).apply {

            minimumScale = 0.45f
            maximumScale = 4f
            setPanLimit(1)
        }

        view.findViewById<CropRectView>(R.id.rect_crop_view).apply {

            // ON GLOBAL LAYOUT
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                // Waits for the first pass in which the overlay has a non-zero size, so onLayout
                // has already computed clipRect. It then removes itself, so the container is sized
                // once. Example: clipRect 54,474,1026,1446 gives a 972x972 container with side
                // margins of 54 and top and bottom margins of 474.
                override fun onGlobalLayout() {

                    if (measuredWidth > 0 && measuredHeight > 0) {

                        viewTreeObserver.removeOnGlobalLayoutListener(this)

                        val rect = clipRect
                        val layoutParams = requireView().findViewById<FrameLayout>(R.id.fragment_container)
                            .layoutParams as? ViewGroup.MarginLayoutParams
                        layoutParams?.apply {

                            width = rect.width()
                            height = rect.height()
                            leftMargin = rect.left
                            topMargin = rect.top
                            // Right and bottom margins reuse the left and top values, matching the
                            // square that onLayout centers in the overlay.
                            rightMargin = rect.left
                            bottomMargin = rect.top

                            requireView().findViewById<FrameLayout>(R.id.fragment_container).apply {

                                setLayoutParams(layoutParams)
                                requestLayout()
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * Renders preview_container offscreen and cuts out the overlay's square. Returns null while
     * the overlay has not been laid out.
     */
    override fun getCroppedBitmap(): Bitmap? {

        return requireView().findViewById<CropRectView>(R.id.rect_crop_view)
            .captureCrop(requireView().findViewById<RelativeLayout>(R.id.preview_container))
    }

    /**
     * Swaps the container for the preview and loads the file into it. The done button appears and
     * the loader hides only after a successful load. The success callback returns early if the
     * view is already gone, because requireView would throw.
     */
    override fun showCroppedFile(file: File) {

        requireView().findViewById<PhotoView>(R.id.crop_image_preview).visible()
        requireView().findViewById<FrameLayout>(R.id.fragment_container).gone()

        requireView().findViewById<PhotoView>(R.id.crop_image_preview).loadImage(
            file,
            R.drawable.ic_error,
            onSuccess = {

                if (view == null) return@loadImage
                requireView().findViewById<FloatingActionButton>(R.id.done_fab).visible()
                requireView().findViewById<ProgressBar>(R.id.crop_image_loader).visibility = View.GONE
            },
            onError = {
                alerts?.handleError(it)
            }
        )
    }

    /**
     * Follows the same flow as showCroppedFile, but loads the given url string.
     */
    override fun showImageError(url: String) {

        requireView().findViewById<PhotoView>(R.id.crop_image_preview).visible()
        requireView().findViewById<FrameLayout>(R.id.fragment_container).gone()

        requireView().findViewById<PhotoView>(R.id.crop_image_preview).loadImage(
            url,
            R.drawable.ic_error,
            onSuccess = {

                if (view == null) return@loadImage
                requireView().findViewById<FloatingActionButton>(R.id.done_fab).visible()
                requireView().findViewById<ProgressBar>(R.id.crop_image_loader).visibility = View.GONE
            },
            onError = {
                alerts?.handleError(it)
            }
        )
    }

    /**
     * Forwards to the host Activity's listener, if there is one.
     */
    override fun showCropper() {
        listener?.onImageCropped()
    }
}
