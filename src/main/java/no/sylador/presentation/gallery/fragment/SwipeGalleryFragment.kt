/*
 * Shows a swipeable pager of images whose list is held by the adapter and supplied by the
 * presenter through showItems. Page selections update currentPosition. When a swipe comes to rest,
 * the fragment reports the position and list back to the presenter and shows the settled model in
 * the host activity. Document updates edit the adapter's list in place and then rebind the pages.
 * The refresh layout cannot be pulled and only shows a busy spinner through setActive.
 */
package no.sylador.presentation.gallery.fragment

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import no.sylador.App
import no.sylador.R
import no.sylador.core.extensions.logInfo
import no.sylador.core.mvp.MvpFragment
import no.sylador.domain.repository.documents.model.DocumentNodeDetails
import no.sylador.presentation.gallery.ImagesGalleryFragmentView
import no.sylador.presentation.project_documents.document_preview.PreviewBitmapProvider

class SwipeGalleryFragment : MvpFragment<SwipeGalleryView, SwipeGalleryBundle, SwipeGalleryPresenter>(),
    SwipeGalleryView, PreviewBitmapProvider {

    private var adapter: SwipeGalleryAdapter? = null
    /**
     * Set only by onPageSelected, so getPreviewBitmap follows the last selection callback, while
     * currentModel and saveCurrentPosition read the pager's currentItem directly.
     */
    private var currentPosition: Int = 0
    lateinit var listener: ImagesGalleryFragmentView

    @LayoutRes
    override fun getLayoutResId(): Int = R.layout.fragment_swipe_gallery

    override fun inject() = SwipeGalleryFragmentInjector.newBuilder()
        .setComponent(App.appComponent)
        .build()
        .injectInto(this@SwipeGalleryFragment)

    val currentModel: SwipeGalleryModel?
        get() {
            val images =  adapter?.getImages() ?: return null
            val currentPos = requireView().findViewById<ViewPager2>(R.id.images_view_pager).currentItem
            // Throws if the pager index falls outside the list, for example when the list has been
            // emptied.
            return images[currentPos]
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The host activity must implement ImagesGalleryFragmentView, or this cast throws
        // ClassCastException when the fragment is created.
        listener = activity as ImagesGalleryFragmentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<SwipeRefreshLayout>(R.id.images_gallery)?.let {
            it.isEnabled = false
        }

        requireView().findViewById<ViewPager2>(R.id.images_view_pager)?.let {
            // Keeps two pages on each side of the visible one built, so nearby images are already
            // bound when swiped to.
            it.offscreenPageLimit = 2
        }

        requireView().findViewById<ViewPager2>(R.id.images_view_pager)?.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

                override fun onPageSelected(position: Int) {
                    currentPosition = position
                }

                override fun onPageScrollStateChanged(state: Int) {
                    // Waiting for idle means a fling across several pages is reported once, for
                    // the page it stops on, rather than once per page passed.
                    if (state == ViewPager2.SCROLL_STATE_IDLE) {
                        presenter.onImagesChanged(currentPosition, adapter?.getImages())
                        adapter?.getImages()?.getOrNull(currentPosition)?.let {
                            listener.showModel(it)
                        }
                    }
                }
            })
    }

    override fun getPreviewBitmap(): Bitmap? {
        return adapter?.getPreviewBitmap(currentPosition)
    }

    override fun setVisibleState(visible: Boolean) {
        requireView().findViewById<ViewPager2>(R.id.images_view_pager).isUserInputEnabled = visible
    }

    override fun showItems(position: Int, images: List<SwipeGalleryModel>) {
        // The first call creates the adapter from a copy of images. Later calls refill the
        // adapter's own list, so the pager keeps the same adapter and the caller's list is never
        // held.
        if (adapter == null) {
            adapter = SwipeGalleryAdapter(this, images.toMutableList())
            requireView().findViewById<ViewPager2>(R.id.images_view_pager).adapter = adapter
        } else {
            adapter?.getImages()?.clear()
            adapter?.getImages()?.addAll(images.toMutableList())
            adapter?.notifyDataSetChanged()
        }
        requireView().findViewById<ViewPager2>(R.id.images_view_pager).setCurrentItem(position, false)
        // The jump above does not animate, so the model for the requested position is shown here
        // rather than left to the page callbacks. An out-of-range position shows nothing.
        images.getOrNull(position)?.let {
            listener.showModel(it)
        }
    }

    override fun setSelectedPosition(position: Int) {
        requireView().findViewById<ViewPager2>(R.id.images_view_pager).setCurrentItem(position, false)
    }

    override fun showEmpty() {
        listener.clearModel()
    }

    override fun setActive(active: Boolean) {
        requireView().findViewById<SwipeRefreshLayout>(R.id.images_gallery).isRefreshing = active
    }

    fun saveCurrentPosition() {
        val currentPos = requireView().findViewById<ViewPager2>(R.id.images_view_pager).currentItem
        presenter.onCurrentImageRemoved(currentPos, adapter?.getImages())
    }

    fun updateDocumentItem(updatedItem: DocumentNodeDetails?) {
        // Matches by id. A null updatedItem matches the first model whose details or id is null,
        // for example any model built from resource images.
        val model = adapter?.getImages()?.firstOrNull { (it.documentNodeDetails?.id == updatedItem?.id) }
        if (model == null) {
            logInfo("Couldn't updateDocumentItem because updatedItem is null")
            alerts?.handleError(null)
            return
        }
        val position = adapter?.getImages()?.indexOf(model)
        // Rejects -1, which indexOf returns when the model is not in the list.
        if (position == null || adapter?.getImages()?.indices?.contains(position) != true) {
            logInfo("Couldn't updateDocumentItem because position is wrong: $position")
            alerts?.handleError(null)
            return
        }

        // Only the details are replaced. The image keys, URLs and centralKey of the old model stay
        // as they were.
        adapter?.getImages()?.set(position, model.copy(documentNodeDetails = updatedItem))
        adapter?.notifyDataSetChanged()
    }
}
