/*
 * Turns one LibraryItemModel into a FlexibleAdapter row. The adapter inflates
 * item_library_license, and createViewHolder wraps that view in a LibraryItemViewHolder, which
 * looks up its four text views once. bindViewHolder then copies the project, developers, year and
 * license strings into those views; url is not shown. Equality and hashing come from the model, so
 * two rows built from equal data count as the same item.
 */
package no.sylador.presentation.settings.licenses.adapter

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder
import no.sylador.R

class LibraryItemFlexibleItem constructor(
        private var libraryItemModel: LibraryItemModel
) : AbstractFlexibleItem<LibraryItemFlexibleItem.LibraryItemViewHolder>(), IHolder<LibraryItemModel> {

    /**
     * payloads is ignored, so every bind rewrites all four texts. A null model field leaves its
     * TextView empty.
     */
    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>, holder: LibraryItemViewHolder, position: Int, payloads: MutableList<Any>?) {
        holder.getProjectView().text = getModel().getProject()
        holder.getDevelopersView().text = getModel().getDevelopers()
        holder.getYearView().text = getModel().getYear()
        holder.getLicenseView().text = getModel().getLicense()
    }

    /**
     * Two rows are equal when their models are equal field by field. Duplicate JSON entries
     * therefore compare equal.
     */
    override fun equals(other: Any?): Boolean =
            other is LibraryItemFlexibleItem && getModel() == other.getModel()

    override fun getLayoutRes(): Int = R.layout.item_library_license

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): LibraryItemViewHolder =
            LibraryItemViewHolder(view, adapter)

    class LibraryItemViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        // The lookups run once per holder, so binding a recycled row needs no findViewById calls.
        private val projectView: TextView = view.findViewById<AppCompatTextView>(R.id.project)
        private val developersView: TextView = view.findViewById<AppCompatTextView>(R.id.developers)
        private val yearView: TextView = view.findViewById<AppCompatTextView>(R.id.year)
        private val licenseView: TextView = view.findViewById<AppCompatTextView>(R.id.license)

        fun getDevelopersView(): TextView = this@LibraryItemViewHolder.developersView

        fun getLicenseView(): TextView = this@LibraryItemViewHolder.licenseView

        fun getProjectView(): TextView = this@LibraryItemViewHolder.projectView

        fun getYearView(): TextView = this@LibraryItemViewHolder.yearView
    }

    override fun getModel(): LibraryItemModel = libraryItemModel

    /**
     * Hashes the same model that equals compares, which keeps the two consistent.
     */
    override fun hashCode(): Int = getModel().hashCode()
}
