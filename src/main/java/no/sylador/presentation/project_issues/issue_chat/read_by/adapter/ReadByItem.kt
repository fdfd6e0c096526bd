/*
 * Wraps a ReadByItemModel as a FlexibleAdapter row that shows one member's name and initials
 * badge, using read_by_item_layout and an inner ViewHolder. When the adapter binds a row,
 * bindViewHolder passes the model to the holder. The holder then sets the name and initials texts
 * and colours the badge from the email address. For the adapter, item identity depends only on the
 * model id.
 */
package no.sylador.presentation.project_issues.issue_chat.read_by.adapter

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.flipview.FlipView
import eu.davidea.viewholders.FlexibleViewHolder
import timber.log.Timber
import no.sylador.R
import no.sylador.core.extensions.getColoredProjectMembersInitialsBackground

class ReadByItem(readByItemModel: ReadByItemModel) : AbstractFlexibleItem<ReadByItem.ReadByViewHolder>(),
        IHolder<ReadByItemModel> {

    private val model: ReadByItemModel = readByItemModel

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>, holder: ReadByViewHolder, position: Int, payloads: MutableList<Any>?) {
        holder.bind(getModel());
    }

    /**
     * Two items are equal when their model ids match, even if their name, initials or email
     * differ. hashCode uses the same id, so equal items hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (other is ReadByItem)
            return other.getModel().getId() == getModel().getId()
        return false
    }

    override fun getModel(): ReadByItemModel {
        return model;
    }

    override fun hashCode(): Int {
        return getModel().getId().hashCode()
    }

    override fun getLayoutRes(): Int {
        return R.layout.read_by_item_layout
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ReadByViewHolder {
        return ReadByViewHolder(view, adapter);
    }

    inner class ReadByViewHolder(view: View, adapter: FlexibleAdapter<out IFlexible<*>>) : FlexibleViewHolder(view, adapter) {
        private val initialsView: FlipView = view.findViewById(R.id.read_by_member_initials);
        private val nameView: TextView = view.findViewById<AppCompatTextView>(R.id.read_by_member_name);

        fun bind(modelToBindTo: ReadByItemModel) {

            nameView.text = modelToBindTo.getName()
            initialsView.setFrontText(modelToBindTo.getInitials())

            // The debug message is built and logged only when at least one Timber tree is planted.
            if (Timber.treeCount() > 0)
                Timber.d("Setting initials: ${modelToBindTo.getInitials()} for ${modelToBindTo.getName()}")

            // The badge background is picked from the member's email address rather than from the
            // name or id.
            initialsView.frontLayout.background = getColoredProjectMembersInitialsBackground(
                    context = initialsView.context,
                    input = modelToBindTo.getEmailAddress()
            )

        }
    }

}
