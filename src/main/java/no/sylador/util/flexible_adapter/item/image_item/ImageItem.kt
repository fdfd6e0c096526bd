/*
 * Shows one image thumbnail in a selectable FlexibleAdapter list. bindViewHolder hands the item's
 * ImageItemModel to ChildViewHolder.bind, which toggles a loader overlay and loads the thumbnail
 * from a local file or a remote URL. Item identity rests on the remote URL. The holder's
 * toggleActivation shows a placeholder overlay while the adapter reports its position as selected.
 */
package no.sylador.util.flexible_adapter.item.image_item

import android.annotation.SuppressLint
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder
import java.io.File
import no.sylador.R
import no.sylador.core.extensions.loadImageInternal
import no.sylador.core.extensions.visibleOrGone
import no.sylador.util.view.SquareImageView

class ImageItem(private val imageItemModel: ImageItemModel) :
    AbstractFlexibleItem<ImageItem.ChildViewHolder>(),
    IHolder<ImageItemModel> {

    @SuppressLint("ResourceType")
    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: ChildViewHolder,
        position: Int,
        payloads: MutableList<Any?>?
    ) {
        holder.bind(getModel())
    }

    override fun equals(other: Any?): Boolean {
        if (other is ImageItem) {
            // Items match on the remote URL alone, so two items with no file image or no URL
            // compare equal; hashCode uses the same URL so it agrees with this equality.
            return getModel().fileImage?.url == other.getModel().fileImage?.url
        }
        return false
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): ChildViewHolder {
        return ChildViewHolder(view, adapter)
    }

    override fun getModel(): ImageItemModel = imageItemModel

    override fun hashCode(): Int {
        // Returns 0 when there is no URL, in line with URL-less items comparing equal.
        return getModel().fileImage?.url?.hashCode() ?: 0
    }

    override fun getLayoutRes(): Int = R.layout.core_item_image

    class ChildViewHolder(
        view: View, adapter: FlexibleAdapter<*>
    ) : FlexibleViewHolder(view, adapter) {

        private val flexibleAdapter: FlexibleAdapter<*> = adapter
        private val thumbnailView: ImageView = view.findViewById<SquareImageView>(R.id.thumbnail_image_view)
        private val loaderLayout: FrameLayout = view.findViewById(R.id.loader)
        private val placeholderContainer: FrameLayout =
            view.findViewById(R.id.image_view_activated_placeholder_container)

        override fun toggleActivation() {
            super.toggleActivation()
            // Selection is read back from the adapter after the superclass toggles activation, and
            // the placeholder overlay follows it.
            val isSelected = flexibleAdapter.isSelected(flexibleAdapterPosition)
            placeholderContainer.visibleOrGone(isSelected)
        }

        fun bind(
            model: ImageItemModel
        ) {
            // The loader overlay is made transparent on every bind, before its visibility is set.
            loaderLayout.setBackgroundColor(
                ContextCompat.getColor(itemView.context, android.R.color.transparent)
            )
            loaderLayout.visibleOrGone(model.isLoaderVisible)

            thumbnailView.loadImageInternal(
                imageSource = model.filePath?.let { File(it) } ?: model.fileImage?.url,
                imageKey = model.fileImage?.key,
                placeholderRes = R.drawable.issues_chat_image_placeholder,
                imageViewTransformer = {
                    resize(200, 200)
                    centerCrop()
                }
            )
        }
    }
}
