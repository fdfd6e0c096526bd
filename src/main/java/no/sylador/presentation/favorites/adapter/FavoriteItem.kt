/*
 * Binds a FavoriteItemModel to one row of a FlexibleAdapter list and passes row taps and favorite
 * toggles to the hosting context when that context implements FavoriteItemListener. The adapter
 * inflates the layout named by getLayoutRes, wraps it in a FavoriteItemViewHolder that looks up
 * its four views once, and then calls bindViewHolder to fill them. A toggle replaces the stored
 * model with a copy, so later clicks report the new favorite state. Two items count as the same
 * entry when their model ids match.
 */
package no.sylador.presentation.favorites.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import no.sylador.R
import no.sylador.core.extensions.dp
import no.sylador.core.extensions.loadImage
import no.sylador.util.favorites_button.FavoriteButton
import no.sylador.util.favorites_button.FavoriteButtonCheckListener
import no.sylador.util.flexible.FlexibleViewHolder

/**
 * The item that holds the layout reference for your custom view,
 * and which is used with the ViewHolder to perform the binding.
 */
class FavoriteItem(
        var model: FavoriteItemModel
) : AbstractFlexibleItem<FavoriteItem.FavoriteItemViewHolder>() {

    override fun getLayoutRes(): Int {
        return R.layout.adapter_favorite_item
    }

    override fun createViewHolder(
            view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): FavoriteItemViewHolder {
        return FavoriteItemViewHolder(view, adapter)
    }

    override fun bindViewHolder(
            adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
            holder: FavoriteItemViewHolder,
            position: Int,
            payloads: MutableList<Any>?
    ) {
        holder.titleView.text = model.title
        holder.subtitleView.text = model.subtitle
        // Both branches set scale type, alpha and padding because view holders are recycled, and
        // values left by a previous row would otherwise carry over.
        if (model.thumbnailUrl != null) {
            holder.thumbnailView.loadImage(model.thumbnailUrl)
            holder.thumbnailView.scaleType = ImageView.ScaleType.CENTER_CROP
            holder.thumbnailView.alpha = 1f
            holder.thumbnailView.setPadding(0, 0, 0, 0)
        } else {
            holder.thumbnailView.scaleType = ImageView.ScaleType.FIT_CENTER
            holder.thumbnailView.alpha = 0.5f
            val padding = 16.dp.toInt()
            holder.thumbnailView.setPadding(padding, padding, padding, padding)
            // Types without their own case fall to the default, so CHECKLIST_NODE shows the same
            // domain icon as PROJECT.
            val resource = when(model.itemType) {
                FavoriteItemType.PROJECT -> R.drawable.ic_domain_24px
                FavoriteItemType.DOCUMENT -> R.drawable.ic_file_outline_24px
                FavoriteItemType.ISSUE -> R.drawable.ic_history_24px
                FavoriteItemType.CHECKLIST_ITEM -> com.soldebex.pdf.tools.R.drawable.ic_format_list_numbered_24px
                else -> R.drawable.ic_domain_24px
            }
            holder.thumbnailView.setImageResource(resource)
        }
        holder.favoriteButton.isChecked = model.isFavorite
        holder.favoriteButton.setOnCheckChangeListener(object: FavoriteButtonCheckListener {
            override fun onCheckChanged(isChecked: Boolean) {
                // Toggles only reach the host when its context implements
                // FavoriteItemListener; otherwise the model keeps its old favorite state.
                if (holder.rootView.context is FavoriteItemListener) {
                    // The model is replaced rather than changed in place, and the updated copy
                    // goes to the listener's onItemLongClick.
                    model = model.copy(isFavorite = isChecked)
                    (holder.rootView.context as FavoriteItemListener).onItemLongClick(model)
                }
            }
        })

        // The model is read when the click happens, so after a toggle this sends the copy holding
        // the new favorite state.
        holder.rootView.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                if (holder.rootView.context is FavoriteItemListener) {
                    (holder.rootView.context as FavoriteItemListener).onItemClick(model)
                }
            }
        })
    }

    /**
     * Only ids are compared, so two items whose ids are both null count as equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is FavoriteItem && other.model.id == this.model.id
    }

    override fun hashCode(): Int {
        // A null id hashes to 0, which matches equals treating null ids as equal.
        return model.id?.hashCode() ?: 0
    }

    /**
     * Provide a reference to the views for each data item.
     * Complex data labels may need more than one view per item, and
     * you provide access to all the views for a data item in a view holder.
     */
    @Suppress("UNCHECKED_CAST")
    class FavoriteItemViewHolder(
            val rootView: View,
            adapter: FlexibleAdapter<*>
    ) : FlexibleViewHolder(rootView, (adapter as FlexibleAdapter<IFlexible<*>>), false) {
        /**
         * The views are looked up once per holder, so the inflated layout must contain all four
         * ids.
         */
        val titleView: TextView = rootView.findViewById(R.id.title)
        val subtitleView: TextView = rootView.findViewById(R.id.subtitle)
        val thumbnailView: ImageView = rootView.findViewById(R.id.thumbnail)
        val favoriteButton: FavoriteButton = rootView.findViewById(R.id.favorite_button)
    }
}
