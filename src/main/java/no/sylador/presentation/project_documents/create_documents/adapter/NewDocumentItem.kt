/*
 * Adapts a NewDocumentItemModel into a swipeable FlexibleAdapter row that shows the name, the size
 * and a thumbnail. The adapter asks the item for a layout and a view holder, then calls
 * bindViewHolder, which passes the model to the holder's bind. The holder gives the adapter a
 * front view and rear left and right views for swiping.
 */
package no.sylador.presentation.project_documents.create_documents.adapter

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

/**
 * The item's equality and hash follow its model, so two items match only when every model field
 * matches, including the random id.
 */
class NewDocumentItem(
        private val model: NewDocumentItemModel
) : AbstractFlexibleItem<NewDocumentItem.NewDocumentViewHolder>(), IHolder<NewDocumentItemModel> {

    override fun getModel(): NewDocumentItemModel = model

    init {
        // The flag is set here so every instance can be swiped.
        isSwipeable = true
    }

    override fun bindViewHolder(
            adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
            holder: NewDocumentViewHolder,
            position: Int,
            payloads: MutableList<Any>
    ) {
        // Payloads are ignored, so every bind redraws the whole row from the model.
        holder.bind(model)
    }

    override fun equals(other: Any?): Boolean = other is NewDocumentItem && other.model == model

    override fun getLayoutRes(): Int = R.layout.item_new_document

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): NewDocumentViewHolder = NewDocumentViewHolder(view, adapter)

    override fun hashCode(): Int = model.hashCode()

    class NewDocumentViewHolder(
            view: View,
            adapter: FlexibleAdapter<*>
    ) : FlexibleViewHolder(view, adapter, false) {

        private val title: TextView = view.findViewById<AppCompatTextView>(R.id.new_document_title)
        private val subtitle: TextView = view.findViewById<AppCompatTextView>(R.id.new_document_subtitle)
        private val thumbnail = view.findViewById<ImageView>(R.id.new_document_thumbnail)
        private val editAction = view.findViewById<ImageView>(R.id.new_document_edit_action)
        // rootView, leftView and rightView are handed back by the three overrides below as the
        // front view and the rear views shown during a swipe.
        private val rootView = view.findViewById<ConstraintLayout>(R.id.new_document_root_view)
        private val leftView = view.findViewById<ConstraintLayout>(R.id.new_document_left_view)
        private val rightView = view.findViewById<ConstraintLayout>(R.id.new_document_right_view)

        fun bind(model: NewDocumentItemModel) {
            title.text = model.name
            subtitle.text = model.size
            // The thumbnail is decoded at 200 by 200 and center-cropped, with a placeholder
            // drawable used when nothing is loaded.
            thumbnail.loadImageInternal(model.file, placeholderRes = R.drawable.ic_more_placeholder) {
                resize(200, 200)
                centerCrop()
            }

            // Only the edit icon gets click listeners here; the rest of the row is left to the
            // base holder.
            bindClickListeners(
                    editAction
            )
        }

        // The rear views are the panels revealed under the row when it is swiped left or right.
        override fun getRearLeftView() = leftView

        override fun getRearRightView() = rightView

        override fun getFrontView() = rootView
    }
}
