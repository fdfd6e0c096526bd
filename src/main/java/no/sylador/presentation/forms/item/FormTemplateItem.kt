/*
 * Shows one form template as a row in a FlexibleAdapter list. createViewHolder wraps the
 * item_form_template layout, and bindViewHolder fills in the name, origin label, pluralized
 * instance count and add button from the model. Items are identified by formTemplateKey alone,
 * which both equals and hashCode use.
 */
package no.sylador.presentation.forms.item

import android.view.View
import android.widget.ImageButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible

import no.sylador.R
import no.sylador.core.extensions.visibleOrGone
import no.sylador.util.flexible.FlexibleViewHolder

class FormTemplateItem(val model: FormItemModel) : AbstractFlexibleItem<FormTemplateItem.FormTemplateViewHolder>() {

    override fun bindViewHolder(
            adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
            holder: FormTemplateViewHolder,
            position: Int,
            payloads: MutableList<Any>?
    ) {
        // Payloads are ignored, so each bind refreshes every view.
        holder.bind(model)
    }

    /**
     * A matching key means equal, even if name, count or status differ.
     */
    override fun equals(other: Any?): Boolean =
            other is FormTemplateItem && other.model.formTemplateKey == model.formTemplateKey

    override fun createViewHolder(view: View,
                                  adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): FormTemplateViewHolder =
            FormTemplateViewHolder(view, adapter)

    override fun hashCode(): Int = model.formTemplateKey.hashCode()

    override fun getLayoutRes(): Int = R.layout.item_form_template

    /**
     * The root view is kept as a field because bind needs its context to resolve string and plural
     * resources.
     */
    class FormTemplateViewHolder(
            private val view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ) : FlexibleViewHolder(view, adapter, false) {

        private val formTemplateNameView: TextView = view.findViewById(R.id.form_template_name)
        private val formTemplateTypeView: TextView = view.findViewById(R.id.form_template_type)
        private val instancesNumberView: TextView = view.findViewById(R.id.form_template_instances_number)
        private val addButton: ImageButton = view.findViewById(R.id.form_template_add_button)

        fun bind(model: FormItemModel) {
            formTemplateNameView.text = model.templateName
            // Looks up the text for the string resource the origin carries, so the label follows
            // the current resource configuration.
            formTemplateTypeView.text = view.context.getText(model.origin.stringRes)
            // The count is passed twice: first to pick the quantity form, then as the format
            // argument. For 1 the "one" string is chosen, and for 3 the "other" string with 3
            // inserted.
            instancesNumberView.text = view.context.resources.getQuantityString(
                    R.plurals.number_of_forms, model.numberOfInstances, model.numberOfInstances)
            // Visibility follows canCreateForms, while listeners are bound regardless.
            addButton.visibleOrGone(model.canCreateForms)
            bindClickListeners(addButton)
        }
    }
}
