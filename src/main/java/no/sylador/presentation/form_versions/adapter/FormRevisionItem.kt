/*
 * Shows one form revision as a row in a FlexibleAdapter list. The adapter inflates item_revisions,
 * builds the holder through createViewHolder, and then calls bindViewHolder to fill the row from
 * the wrapped model: the date, the author's full name, and the localized event type in upper case.
 * Selected rows get a highlighted background and bold text. Identity comes from revisionId alone.
 */
package no.sylador.presentation.form_versions.adapter

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder

import java.util.Locale

import no.sylador.R
import no.sylador.util.flexible.FlexibleViewHolder

class FormRevisionItem(private val model: FormRevisionItemModel) :
    AbstractFlexibleItem<FormRevisionItem.FormRevisionItemViewHolder>(),
    IHolder<FormRevisionItemModel> {

    /**
     * Lets the adapter and its callers read the wrapped revision data through IHolder.
     */
    override fun getModel(): FormRevisionItemModel = model

    override fun getLayoutRes(): Int {
        return R.layout.item_revisions
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): FormRevisionItemViewHolder {
        return FormRevisionItemViewHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: FormRevisionItemViewHolder,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        holder.dateText.text = model.createdAt
        holder.roleText.text = "${model.author.firstName} ${model.author.lastName}"
        // A null eventType skips localization and sets the status text to null, which leaves the
        // status empty.
        holder.statusText.text = model.eventType?.localize(holder.context.resources)?.uppercase(Locale.getDefault())

        // Both branches set the background and all three typefaces because holders are recycled.
        // Without this, a row that was once selected would keep its highlight and bold text after
        // being rebound.
        if (model.isSelected) {
            holder.itemRoot.setBackgroundColor(holder.context.getColor(R.color.vNavigationBackgroundHighlighted))
            holder.dateText.typeface = Typeface.DEFAULT_BOLD
            holder.roleText.typeface = Typeface.DEFAULT_BOLD
            holder.statusText.typeface = Typeface.DEFAULT_BOLD
        } else {
            // Restores the background captured when the holder was built, instead of a fixed
            // colour.
            holder.itemRoot.background = holder.defaultBackground
            holder.dateText.typeface = Typeface.DEFAULT
            holder.roleText.typeface = Typeface.DEFAULT
            holder.statusText.typeface = Typeface.DEFAULT
        }
    }

    /**
     * Only revisionId counts, so items that differ just in isSelected are still equal. hashCode
     * uses the same key to stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is FormRevisionItem) {
            model.revisionId == other.model.revisionId
        } else false
    }

    override fun hashCode(): Int {
        return model.revisionId.hashCode()
    }

    class FormRevisionItemViewHolder(view: View, adapter: FlexibleAdapter<*>) :
        FlexibleViewHolder(view, adapter, false) {
        val itemRoot: FrameLayout = view.findViewById(R.id.item_root)
        /**
         * This is read once at construction, before any bind changes the background, so it holds
         * the layout's original drawable.
         */
        val defaultBackground: Drawable? = itemRoot.background
        val dateText: TextView = view.findViewById(R.id.date_text)
        val roleText: TextView = view.findViewById(R.id.role_text)
        val statusText: TextView = view.findViewById(R.id.status_text)
        val context: Context = view.context
    }
}
