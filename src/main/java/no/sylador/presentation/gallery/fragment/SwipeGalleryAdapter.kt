/*
 * Supplies a ViewPager2 with one preview fragment per gallery model. A non-image document that has
 * details gets a PDF preview, and every other model gets an image preview. Each fragment that
 * createFragment builds is kept by position in a map, which getPreviewBitmap later reads, so a
 * preview is only available for a position whose fragment has been created. Item ids come from
 * each model's id, which lets the state adapter match saved fragments to models when the list
 * changes.
 */
package no.sylador.presentation.gallery.fragment

import android.graphics.Bitmap
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import no.sylador.domain.repository.files.model.FileExtensionGroup
import no.sylador.domain.repository.files.model.toFileExtensionGroup
import no.sylador.presentation.project_documents.document_preview.PdfPreviewBundle
import no.sylador.presentation.project_documents.document_preview.pdf_preview_fragment.PdfPreviewFragment
import no.sylador.presentation.project_documents.document_preview.simple_image_preview_fragment.SimpleImagePreviewFragment
import no.sylador.presentation.project_documents.document_preview.simple_image_preview_fragment.SimplePreviewBundle

class SwipeGalleryAdapter(
    fragment: Fragment,
    private val images: MutableList<SwipeGalleryModel>,
) : FragmentStateAdapter(fragment) {
    
    /**
     * Keyed by adapter position and overwritten each time createFragment runs for that position.
     */
    private val fragments = hashMapOf<Int, Fragment>()

    override fun getItemCount(): Int {
        return images.size
    }

    override fun createFragment(position: Int): Fragment {
        val model = images.getOrNull(position)
        // A position out of range, or a model with no details or extension, gives a null group,
        // which counts as not an image and enters the first branch.
        val fileExtensionGroup = model?.documentNodeDetails?.fileExtension?.toFileExtensionGroup()

        // Non-image documents with details are shown in the PDF preview
        val fragment = if (fileExtensionGroup != FileExtensionGroup.IMAGE) {
            // A null model throws here through the !!, while a model without details falls back to
            // the image preview.
            if (model!!.documentNodeDetails != null) {
                createPdfFragment(model)
            } else {
                createImageFragment(model)
            }
        } else {
            createImageFragment(model!!)
        }
        fragments[position] = fragment
        return fragment
    }

    private fun createImageFragment(model: SwipeGalleryModel): Fragment {
        return SimpleImagePreviewFragment()
            .setSerializableArgument(
                SimplePreviewBundle(
                    data = model.largeImageUrl,
                    key = model.largeImageKey,
                    offlineModePreview = false
                )
            )
    }

    private fun createPdfFragment(model: SwipeGalleryModel): Fragment {
        // The original file's url and key win, so with details whose original is null the large
        // image values are used, and if those are also null the !! throws.
        val url = model.documentNodeDetails?.original?.url ?: model.largeImageUrl!!
        val key = model.documentNodeDetails?.original?.key ?: model.largeImageKey!!
        return PdfPreviewFragment()
            .setSerializableArgument(
                PdfPreviewBundle(
                    url = url,
                    cacheKey = key
                )
            )
    }
    
    fun getPreviewBitmap(position: Int): Bitmap? {
        // The fragment that createFragment made for this position decides which preview is read.
        // That position must already have a fragment, or the cast throws.
        return when (fragments[position]) {
            is PdfPreviewFragment -> {
                val fragment = fragments[position] as PdfPreviewFragment
                fragment.getPreviewBitmap()
            }
            else -> {
                val fragment = fragments[position] as SimpleImagePreviewFragment
                fragment.getPreviewBitmap()
            }
        }
    }

    /**
     * Ids come from the models, not from positions, so a moved model keeps its fragment, and
     * containsItem must use the same ids.
     */
    override fun getItemId(position: Int): Long {
        return images[position].id
    }

    /**
     * Scans the whole list, and an id that is no longer present lets the adapter discard that
     * fragment's saved state.
     */
    override fun containsItem(itemId: Long): Boolean {
        return images.any { it.id == itemId }
    }
    
    /**
     * Returns the backing list itself rather than a copy, so edits made through it change what the
     * adapter serves.
     */
    fun getImages(): MutableList<SwipeGalleryModel> {
        return images
    }
}
