/*
 * Shows a GenericDocumentItemModel as a FlexibleAdapter row with a thumbnail, title, top-right
 * text, subtitle and count. The adapter inflates getLayoutRes, builds a GenericDocumentViewHolder
 * through createViewHolder, and bindViewHolder hands the whole model to the holder's bind. Items
 * compare and hash by model id alone, so two items with the same id count as the same row whatever
 * their other fields hold.
 */
package no.sylador.util.flexible_adapter.item.generic_document_item

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder

import eu.davidea.viewholders.FlexibleViewHolder

import timber.log.Timber

import no.sylador.R
import no.sylador.core.extensions.dpToPx
import no.sylador.core.extensions.invisible
import no.sylador.core.extensions.loadImageWithKey
import no.sylador.core.extensions.resolveAttrDrawable

class DocumentVersionItem(private val genericDocumentItemModel: GenericDocumentItemModel) :
        AbstractFlexibleItem<DocumentVersionItem.GenericDocumentViewHolder>(), IHolder<GenericDocumentItemModel> {

    // When an item is equal to another?
    override fun equals(other: Any?): Boolean {
        if (other is DocumentVersionItem) {
            // Ids are compared with ==, so two items whose ids are both null are also equal.
            return other.getModel().id == getModel().id
        }
        return false
    }

    // If you need any custom layout you can return your view holder
    // This can be different per item, like for headers/footers
    override fun createViewHolder(
            view: View,
            adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): GenericDocumentViewHolder {
        return GenericDocumentViewHolder(view, adapter)
    }

    override fun getModel(): GenericDocumentItemModel {
        return genericDocumentItemModel
    }

    override fun getLayoutRes(): Int {
        return R.layout.core_item_generic_document
    }

    // Binding data to ViewHolder
    override fun bindViewHolder(
            adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
            holder: GenericDocumentViewHolder,
            position: Int,
            payloads: MutableList<Any>?
    ) {
        holder.bind(getModel())
    }

    override fun hashCode(): Int {
        // A null id falls back to one fixed hash, so all null-id items share a hash, matching
        // equals treating them as equal.
        return getModel().id?.hashCode() ?: "".hashCode()
    }

    inner class GenericDocumentViewHolder(view: View, adapter: FlexibleAdapter<out IFlexible<*>>?) : FlexibleViewHolder(view, adapter) {
        private val thumbnail: ImageView = view.findViewById(R.id.generic_document_list_item_thumbnail)
        private val title: TextView = view.findViewById<AppCompatTextView>(R.id.generic_document_list_item_title)
        private val topRightText: TextView = view.findViewById<AppCompatTextView>(R.id.generic_document_list_item_number_top_right_text)
        private val subtitle: TextView = view.findViewById<AppCompatTextView>(R.id.generic_document_list_item_subtitle)
        private val number: TextView = view.findViewById<AppCompatTextView>(R.id.generic_document_list_item_number)

        fun bind(item: GenericDocumentItemModel) {
            // Skips building the log string when no Timber tree is planted.
            if (Timber.treeCount() > 0) {
                Timber.d("GenericDocumentItem bind() $item")
            }
            // A null thumbnail, a null url or a blank url all take the placeholder path.
            if (item.thumbnail?.url.orEmpty().isBlank()) {
                val errorDrawableId = item.errorDrawableId
                if (errorDrawableId != null) {
                    // The placeholder is resolved from a theme attribute, dimmed to 40% opacity
                    // and inset by 8dp on every side.
                    thumbnail.alpha = 0.4f
                    thumbnail.setImageDrawable(
                            thumbnail.context.resolveAttrDrawable(errorDrawableId))
                    val padding = 8.dpToPx().toInt()
                    thumbnail.setPadding(padding, padding, padding, padding)
                } else {
                    thumbnail.setImageDrawable(null)
                }
            } else {
                // Loading a real image resets alpha and padding, undoing what the placeholder path
                // may have set when this holder last showed another row.
                thumbnail.alpha = 1F
                thumbnail.loadImageWithKey(item.thumbnail?.url, item.thumbnail?.key)
                thumbnail.setPadding(0, 0, 0, 0)
            }
            title.text = item.title
            topRightText.text = item.topRightText
            subtitle.text = item.subtitle
            // A null number skips this block, leaving the view's text and visibility untouched;
            // for example 3 shows "3" and makes the view visible, while 0 or a negative value
            // hides it through invisible().
            item.number?.let {
                if (it > 0) {
                    number.text = it.toString()
                    number.visibility = View.VISIBLE
                } else {
                    number.invisible()
                }
            }
        }
    }
}
