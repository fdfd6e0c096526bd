/*
 * Shows one NewBlobItemModel as a swipeable FlexibleAdapter row with a title, a size subtitle and
 * a thumbnail of its file. The item owns the model. The adapter inflates item_new_blob, builds a
 * NewBlobViewHolder from it and calls bind with that model each time the row is bound. Equality
 * and hash code come from the model alone, so two items wrapping equal models compare equal. The
 * holder also supplies the front and rear views that the swipe gesture uses.
 */
package no.sylador.presentation.create_blobs.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder

import no.sylador.R
import no.sylador.core.extensions.loadImageInternal
import no.sylador.util.flexible.FlexibleViewHolder

class NewBlobItem(
        private val newBlobItemModel: NewBlobItemModel
) : AbstractFlexibleItem<NewBlobItem.NewBlobViewHolder>(), IHolder<NewBlobItemModel> {

    override fun getModel(): NewBlobItemModel = newBlobItemModel

    override fun getLayoutRes(): Int = R.layout.item_new_blob

    override fun createViewHolder(
            view: View,
            adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ) = NewBlobViewHolder(view, adapter)

    override fun bindViewHolder(
            adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
            holder: NewBlobViewHolder,
            position: Int,
            payloads: MutableList<Any>
    ) = holder.bind(getModel())

    override fun equals(other: Any?) = other is NewBlobItem && other.getModel() == getModel()

    /**
     * Uses the model's hash code, in line with equals, which compares models only.
     */
    override fun hashCode() = getModel().hashCode()

    init {
        // Makes the row swipeable; the front and rear views returned by the holder below define
        // what moves and what is revealed.
        isSwipeable = true
    }

    class NewBlobViewHolder(
            view: View,
            adapter: FlexibleAdapter<*>
    ) : FlexibleViewHolder(view, adapter, false) {

        /**
         * Each !! throws when the holder is built if the inflated layout lacks that id, so these
         * ids must stay in item_new_blob.
         */
        private val titleView: TextView = view.findViewById<AppCompatTextView>(R.id.new_blob_title)!!
        private val subtitleView: TextView = view.findViewById<AppCompatTextView>(R.id.new_blob_subtitle)!!
        private val thumbnailView = view.findViewById<ImageView>(R.id.new_blob_thumbnail)!!
        private val editActionView = view.findViewById<ImageView>(R.id.new_blob_edit_action)!!
        private val rootView = view.findViewById<ConstraintLayout>(R.id.new_blob_root_view)!!
        private val leftView = view.findViewById<ConstraintLayout>(R.id.new_blob_left_view)!!
        private val rightView = view.findViewById<ConstraintLayout>(R.id.new_blob_right_view)!!

        fun bind(model: NewBlobItemModel) {
            titleView.text = model.name
            subtitleView.text = model.size

            // Loads the image from the model's local file with a placeholder resource, then
            // resizes it to 200 by 200 and centre-crops it.
            thumbnailView.loadImageInternal(model.file, placeholderRes = R.drawable.issues_chat_image_placeholder) {
                resize(200, 200)
                centerCrop()
            }

            // Hooks the edit icon into FlexibleViewHolder's click handling on every bind.
            bindClickListeners(editActionView)
        }

        /**
         * The root view is the part that moves on a swipe; the left and right views are the rear
         * views revealed behind it.
         */
        override fun getFrontView() = rootView

        override fun getRearLeftView() = leftView

        override fun getRearRightView() = rightView
    }
}
