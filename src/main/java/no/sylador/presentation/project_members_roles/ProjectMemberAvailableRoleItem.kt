/*
 * Wraps one available role as a FlexibleAdapter list row. The item keeps its model, names the role
 * row layout and builds a view holder that finds the title and subtitle views once. Each bind then
 * fills those views from the role. Equality follows the model, so items around equal models count
 * as the same entry.
 */
package no.sylador.presentation.project_members_roles

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder
import no.sylador.R

class ProjectMemberAvailableRoleItem(private val model: ProjectMemberAvailableRoleItemModel) :
    AbstractFlexibleItem<ProjectMemberAvailableRoleItem.ProjectMemberAvailableRoleViewHolder>(),
    IHolder<ProjectMemberAvailableRoleItemModel> {

    override fun getModel(): ProjectMemberAvailableRoleItemModel = model
    override fun getLayoutRes(): Int = R.layout.item_project_member_role
    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ProjectMemberAvailableRoleViewHolder {
        return ProjectMemberAvailableRoleViewHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: ProjectMemberAvailableRoleViewHolder,
        position: Int,
        payloads: MutableList<Any?>?
    ) {
        holder.titleView.text = model.availableRole.translatedName
        // The subtitle is assigned only when the role has a translated description; a null
        // description skips the assignment.
        model.availableRole.translatedDescription?.let { holder.subtitleView.text = it }
    }

    /**
     * Compares the wrapped data-class models, so equality rests on the role's own equals; hashCode
     * uses the same model to stay consistent.
     */
    override fun equals(other: Any?): Boolean = other is ProjectMemberAvailableRoleItem && model == other.model
    override fun hashCode(): Int = model.hashCode()

    class ProjectMemberAvailableRoleViewHolder(private val view: View, adapter: FlexibleAdapter<*>) :
        FlexibleViewHolder(view, adapter) {

        val titleView: TextView = itemView.findViewById<TextView>(R.id.project_member_role_title)
        val subtitleView: TextView = itemView.findViewById<TextView>(R.id.project_member_role_subtitle)
    }
}
