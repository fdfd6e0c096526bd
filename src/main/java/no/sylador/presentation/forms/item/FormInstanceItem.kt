/*
 * Shows one form instance as a row in a FlexibleAdapter list. The adapter calls createViewHolder
 * with the inflated item_form_instance layout, then bindViewHolder copies the model's text fields
 * into the holder's views. Item identity and hashing rest on the model id alone.
 */
package no.sylador.presentation.forms.item

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible

import no.sylador.R
import no.sylador.core.extensions.visibleOrGone
import no.sylador.util.flexible.FlexibleViewHolder

class FormInstanceItem(val model: FormInstanceItemModel) : AbstractFlexibleItem<FormInstanceItem.FormInstanceViewHolder>() {

    override fun bindViewHolder(
            adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
            holder: FormInstanceViewHolder,
            position: Int,
            payloads: MutableList<Any>?
    ) {
        // Payloads and position are ignored, so every bind rewrites all of the views from the
        // model.
        holder.bind(model)
    }

    /**
     * Two items with the same model id are equal even when their other fields differ.
     */
    override fun equals(other: Any?): Boolean =
            other is FormInstanceItem && other.model.id == model.id

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): FormInstanceViewHolder = FormInstanceViewHolder(view, adapter)

    /**
     * Hashes the same id that equals compares, so equal items get equal hash codes.
     */
    override fun hashCode(): Int = model.id.hashCode()

    override fun getLayoutRes(): Int = R.layout.item_form_instance

    class FormInstanceViewHolder(
            view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ) : FlexibleViewHolder(view, adapter, false) {

        /**
         * The views are looked up once when the holder is created and reused on every bind.
         */
        private val lastModifiedView: TextView = view.findViewById(R.id.last_modified)
        private val templateNameView: TextView = view.findViewById(R.id.template_name)
        private val instanceMetadataView: TextView = view.findViewById(R.id.instance_metadata)
        /**
         * Found as an ImageButton but stored as its ImageView supertype.
         */
        private val moreButton: ImageView = view.findViewById<ImageButton>(R.id.more_button)

        fun bind(model: FormInstanceItemModel) {
            lastModifiedView.text = model.lastModified
            templateNameView.text = model.templateName
            instanceMetadataView.text = model.instanceMetadata
            // Only the button's visibility depends on canRename; click listeners are bound to it
            // either way.
            moreButton.visibleOrGone(model.canRename)
            bindClickListeners(moreButton)
        }
    }
}
