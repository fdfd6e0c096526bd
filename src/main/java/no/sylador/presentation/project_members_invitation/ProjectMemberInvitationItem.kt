/*
 * Wraps an invitation candidate's name and email as a FlexibleAdapter row that inflates
 * item_project_members_invitation. The item creates a ViewHolder, which looks up the title,
 * subtitle and invite button once. Every bind copies the model into those views and hooks the
 * button up through bindClickListeners.
 */
package no.sylador.presentation.project_members_invitation

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import no.sylador.R
import no.sylador.util.flexible.FlexibleViewHolder

class ProjectMemberInvitationItem(private val projectMemberInvitationItemModel: ProjectMemberInvitationItemModel) : AbstractFlexibleItem<ProjectMemberInvitationItem.ViewHolder>(),
    IHolder<ProjectMemberInvitationItemModel> {

    override fun getModel() = projectMemberInvitationItemModel

    override fun getLayoutRes() = R.layout.item_project_members_invitation

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>) = ViewHolder(view, adapter)

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>, holder: ViewHolder, position: Int, payloads: List<Any>?) {
        holder.bind(getModel())
    }

    /**
     * Items are equal only when they hold the very same model instance, so equal-valued copies
     * count as different rows. The hash comes from the data class, so identical models still hash
     * alike.
     */
    override fun equals(other: Any?) = other is ProjectMemberInvitationItem && getModel() === other.getModel()

    override fun hashCode() = getModel().hashCode()

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter, false) {
        private val titleView: TextView = view.findViewById<AppCompatTextView>(R.id.project_member_invitation_title)
        private val subtitleView: TextView = view.findViewById<AppCompatTextView>(R.id.project_member_invitation_subtitle)
        private val inviteButton: Button = view.findViewById<AppCompatButton>(R.id.project_member_invitation_custom_address_invite_button)

        // Runs on every bind, so a recycled holder shows the new model's text. Null name or email
        // leaves that view empty.
        fun bind(model: ProjectMemberInvitationItemModel) {
            titleView.text = model.name
            subtitleView.text = model.email
            bindClickListeners(inviteButton)
        }
    }
}
