/*
 * Adapts an AvatarWithTextTwoLineItemModel into a FlexibleAdapter header row. The adapter inflates
 * the layout from getLayoutRes, wraps it with createViewHolder, then calls bindViewHolder to copy
 * the model's drawables and texts into the holder's views. The inverse flag flips which of the two
 * lines gets the larger, medium-weight style. Equality and hashing both go through the wrapped
 * model, which never changes for the item's lifetime.
 */
package no.sylador.util.flexible_adapter.item.avatar_with_text_two_line_item

import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractHeaderItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder

import eu.davidea.viewholders.FlexibleViewHolder

import no.sylador.R

/**
 * Model item used by FlexibleAdapter.
 */
class MilestoneFlexibleItem(private val avatarWithTextTwoLineItemModel: AvatarWithTextTwoLineItemModel) :
        AbstractHeaderItem<MilestoneFlexibleItem.AvatarWithTextTwoLineViewHolder>(),
        IHolder<AvatarWithTextTwoLineItemModel> {

    /**
     * When an item is equal to another?
     */
    override fun equals(other: Any?): Boolean {
        // Equality is by identity of the wrapped model (===), so two items built from separate but
        // field-for-field equal models are not equal.
        return if (other is MilestoneFlexibleItem) {
            this.getModel() === other.getModel()
        } else false
    }

    override fun getModel(): AvatarWithTextTwoLineItemModel {
        return avatarWithTextTwoLineItemModel
    }

    /**
     * You can set the ViewHolder class and its layout resource
     * id by overriding these two methods. You can use a
     * different ViewHolder and layout for headers/footers.<br/>
     */
    override fun getLayoutRes(): Int {
        return R.layout.core_item_avatar_with_text_two_line
    }

    override fun createViewHolder(
            view: View,
            adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): AvatarWithTextTwoLineViewHolder {
        return AvatarWithTextTwoLineViewHolder(view, adapter)
    }

    override fun bindViewHolder(
            adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
            holder: AvatarWithTextTwoLineViewHolder,
            position: Int,
            payloads: List<Any>?
    ) {
        // Every view property is set on each bind because holders are recycled, and both branches
        // below set size and typeface so no style carries over from a previous row.
        holder.avatar.setImageDrawable(getModel().imageSource)
        holder.avatar.setBackground(getModel().background)
        holder.title.text = getModel().title
        holder.subtitle.text = getModel().subtitle

        // With inverse true the title is 12sp regular and the subtitle 14sp medium; otherwise the
        // title is 14sp medium and the subtitle 12sp regular.
        if (getModel().inverse) {
            holder.title.textSize = 12F
            holder.subtitle.textSize = 14F
            holder.title.typeface = Typeface.create("sans-serif", Typeface.NORMAL)
            holder.subtitle.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
        } else {
            holder.title.textSize = 14F
            holder.subtitle.textSize = 12F
            holder.title.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
            holder.subtitle.typeface = Typeface.create("sans-serif", Typeface.NORMAL)
        }
    }

    /**
     * Uses the data class's structural hash; equal items share one model instance, so their hashes
     * always match.
     */
    override fun hashCode(): Int {
        return getModel().hashCode()
    }

    class AvatarWithTextTwoLineViewHolder(
            private val view: View,
            adapter: FlexibleAdapter<*>
    ) : FlexibleViewHolder(view, adapter as FlexibleAdapter<IFlexible<*>>) {

        /**
         * Views are looked up once per holder and reused across binds.
         */
        val avatar: ImageView = view.findViewById(R.id.avatar_with_text_two_line_item_avatar)
        val title: TextView = view.findViewById<AppCompatTextView>(R.id.avatar_with_text_two_line_item_title)
        val subtitle: TextView = view.findViewById<AppCompatTextView>(R.id.avatar_with_text_two_line_item_subtitle)

    }

}
