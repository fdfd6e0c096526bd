/*
 * Renders one project member row in a FlexibleAdapter list and sends its overflow-menu actions to
 * the hosting context. bindViewHolder first picks an accepted-member look (initials on a FlipView,
 * coloured background, lock icon) or a pending-invitation look (invited-on date and icon). It then
 * fills the name, role, company and contact fields and rebuilds the popup menu through
 * setupPopupMenu. The view holder caches child views and takes its ProjectMemberActionListener
 * from the item's context, and menu clicks call that listener with the model. Toggling activation
 * flips the initials view and writes the selection back into the model's shouldBeSelected.
 */
package no.sylador.util.flexible_adapter.item.project_member_item

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.flipview.FlipView
import eu.davidea.viewholders.FlexibleViewHolder
import no.sylador.R
import no.sylador.core.extensions.getColoredProjectMembersInitialsBackground
import no.sylador.core.extensions.gone
import no.sylador.core.extensions.invisible
import no.sylador.core.extensions.visible
import no.sylador.core.extensions.visibleOrGone
import no.sylador.domain.repository.model.localized
import no.sylador.util.flexible.DrawableFactory

class ProjectMemberItem(
        private val model: ProjectMemberItemModel
) : AbstractFlexibleItem<ProjectMemberItem.ProjectMemberItemViewHolder>(), IHolder<ProjectMemberItemModel> {

    /**
     * Locked members produce a disabled item; this is read from the model once, when the item is
     * created.
     */
    init {
        isEnabled = !model.isLocked
    }

    /**
     * The settings icon shows only when member data may be displayed, at least one action exists
     * and options are not hidden. For example, canCall false, canRemove false, canResend true,
     * shouldDisplayMemberData true and hideOptions false give a visible icon. The click listener
     * is set again on every bind, so the menu uses the flags from the latest bind.
     */
    private fun setupPopupMenu(holder: ProjectMemberItemViewHolder, canCall: Boolean, canRemove: Boolean, canResend: Boolean, shouldDisplayMemberData: Boolean, hideOptions: Boolean) {
        val hasOptions = canCall || canRemove || canResend
        holder.settingsActionIcon.visibleOrGone(shouldDisplayMemberData && hasOptions && !hideOptions)
        holder.settingsActionIcon.setOnClickListener {
            PopupMenu(holder.itemContext, holder.settingsActionIcon).apply {
                menuInflater.inflate(R.menu.menu_project_member, menu)
                menu.findItem(R.id.project_member_call).isVisible = canCall
                menu.findItem(R.id.project_member_remove).isVisible = canRemove
                // The resend entry is shown for any member who has not yet accepted the
                // invitation.
                menu.findItem(R.id.project_member_resend_invitation).isVisible = !getModel().hasAcceptedInvitation
                // Each handled entry returns true, which consumes the click. The listener may be
                // null, and then the click is consumed with no effect.
                setOnMenuItemClickListener {
                    when (it.itemId) {
                        R.id.project_member_call -> {
                            holder.actionListener?.onCall(getModel())
                            true
                        }
                        R.id.project_member_remove -> {
                            // Remove passes the holder's current adapter position so the listener
                            // can find the row.
                            holder.actionListener?.onRemove(holder.getAdapterPosition(), getModel())
                            true
                        }
                        R.id.project_member_resend_invitation -> {
                            holder.actionListener?.onResendInvitation(getModel())
                            true
                        }
                        else -> false
                    }
                }
                show()
            }
        }
    }

    override fun bindViewHolder(
            adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
            holder: ProjectMemberItemViewHolder,
            position: Int,
            payloads: MutableList<Any>
    ) {
        // Accepted members show initials on the FlipView front, flipped to match the adapter's
        // selection. Pending members show the invited icon on the window background colour and are
        // always shown unflipped.
        when (model.hasAcceptedInvitation) {
            true -> {
                holder.invitedOnView.gone()
                holder.initialsView.frontLayout.findViewById<AppCompatTextView>(R.id.member_initials_text).visible()
                holder.initialsView.frontLayout.findViewById<ImageView>(R.id.member_invited_icon).gone()
                holder.initialsView.flipSilently(adapter.isSelected(position))
                holder.initialsView.frontLayout.findViewById<AppCompatTextView>(R.id.member_initials_text).text = model.initials ?: ""
                // The initials background is obtained from the member's email.
                holder.initialsView.frontLayout.background = getColoredProjectMembersInitialsBackground(holder.itemContext, model.email)
                // INVISIBLE rather than GONE keeps the lock icon's space in the layout.
                holder.lockIcon.visibility = if (model.isLocked) View.VISIBLE else View.INVISIBLE
            }

            false -> {
                holder.invitedOnView.visible()
                // The invitation date goes into the common_invited_on string; a null date becomes
                // empty.
                holder.invitedOnView.text = holder.itemView.context.getString(R.string.common_invited_on, model.invitedOn ?: "")
                holder.initialsView.frontLayout.findViewById<AppCompatTextView>(R.id.member_initials_text).gone()
                holder.initialsView.frontLayout.findViewById<ImageView>(R.id.member_invited_icon).visible()
                holder.initialsView.frontLayout.setBackgroundColor(ContextCompat.getColor(holder.itemContext, R.color.window_background))
                holder.initialsView.flipSilently(false)
                holder.lockIcon.invisible()
            }
        }

        // A missing display name shows as an ellipsis. Disabled members get the blocked label in
        // front, separated by one space.
        holder.nameView.text = model.displayName ?: "..."

        if (model.isDisabled) {
            val disabledText = holder.itemContext.getString(R.string.project_member_blocked)
            holder.nameView.text = "$disabledText ${holder.nameView.text}"
        }

        // Null roles are dropped and the rest are localized and joined with the default
        // comma-space separator. A null list gives an empty string, so role is never null here.
        val role: String? = model.roles?.mapNotNull {
            it?.localized(holder.itemContext)
        }?.joinToString() ?: ""
        holder.roleView.text = role ?: ""

        val extraRoleText = model.companyName ?: ""
        // The company name view is shown only for a non-blank name and is hidden otherwise.
        if (extraRoleText.isNotBlank()) {
            holder.companyNameView.text = extraRoleText
            holder.companyNameView.visible()
        } else {
            holder.companyNameView.gone()
        }
        // With no role, a non-blank occupation replaces the empty role text. With both, they are
        // combined through common_role_and_occupation, and with only a role, the role stays.
        // Example: an empty role list with occupation set shows just the occupation.
        if(role.isNullOrBlank()) {
            if(!model.occupation.isNullOrBlank()) {
                holder.roleView.text = model.occupation
            }
        } else if(!model.occupation.isNullOrBlank()) {
            holder.roleView.text = holder.itemContext.getString(R.string.common_role_and_occupation, role, model.occupation)
        } else {
            holder.roleView.text = role
        }
        val isAllowed = model.shouldDisplayMemberData
        // Calling needs a device with telephony and a non-blank phone number.
        val canCall = holder.itemContext.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY) && !model.phone.isNullOrBlank()

        setupPopupMenu(
                holder = holder,
                canCall = canCall,
                canRemove = !model.hasAcceptedInvitation && model.canCancel,
                canResend = model.canResend,
                shouldDisplayMemberData = isAllowed,
                hideOptions = model.hideOptions
        )
        // When member data may be shown, the row background reflects the disabled state, and phone
        // and email appear only if non-blank. Otherwise both contact fields are hidden and a
        // ripple or state drawable is applied to the whole item view.
        when(isAllowed) {
            true -> {
                if (model.isDisabled) {
                    holder.rootView.findViewById<FrameLayout>(R.id.item_root).setBackgroundColor(ContextCompat.getColor(holder.itemContext, R.color.semi_transparent_red))
                } else {
                    holder.rootView.findViewById<FrameLayout>(R.id.item_root).setBackgroundColor(ContextCompat.getColor(holder.itemContext, android.R.color.transparent))
                    holder.rootView.findViewById<FrameLayout>(R.id.item_root).background = null
                }
                val phone = model.phone
                if(phone.isNullOrBlank()) {
                    holder.phoneView.gone()
                } else {
                    holder.phoneView.text = phone
                    holder.phoneView.visible()
                }
                val email = model.email
                if(email.isNullOrBlank()) {
                    holder.emailView.gone()
                } else {
                    holder.emailView.visible()
                    holder.emailView.text = email
                }
            }
            false -> {
                holder.phoneView.gone()
                holder.emailView.gone()
                // Pressed-state background for members whose details are hidden
                val background = DrawableFactory.createRippleOrStateDrawable(
                        color = Color.WHITE,
                        highlightColor = DrawableFactory.getHighlightColor(holder.itemContext),
                        rippleColor = ContextCompat.getColor(holder.itemContext, R.color.call_green)
                )
                DrawableFactory.applyBackground(holder.itemView, background)
            }
        }
        // Selectability is read from the model again on every bind.
        isSelectable = model.canBeSelected
    }

    override fun equals(other: Any?) =
            other is ProjectMemberItem && getModel() == other.getModel()

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>) =
            ProjectMemberItemViewHolder(view, adapter)

    override fun getModel(): ProjectMemberItemModel = model

    override fun hashCode() = getModel().hashCode()

    override fun getLayoutRes() = R.layout.layout_project_member

    /**
     * Looks up the row's child views once at construction so binds reuse them. itemContext is the
     * item view's context.
     */
    class ProjectMemberItemViewHolder(view: View, private val adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {

        val rootView: View
        val initialsView: FlipView
        val nameView: TextView
        val roleView: TextView
        val lockIcon: ImageView
        val settingsActionIcon: ImageView
        val emailView: TextView
        val phoneView: TextView
        val companyNameView: TextView
        val itemContext : Context
        // Set when the hosting context handles member actions
        val actionListener : ProjectMemberActionListener?
        val invitedOnView: TextView
        private val projectMemberLayout: ConstraintLayout

        init {
            rootView = view
            initialsView = view.findViewById<FlipView>(R.id.project_member_initials)
            nameView = view.findViewById<AppCompatTextView>(R.id.project_member_name)
            roleView = view.findViewById<AppCompatTextView>(R.id.project_member_role)
            lockIcon = view.findViewById<ImageView>(R.id.project_member_lock)
            settingsActionIcon = view.findViewById<ImageView>(R.id.project_member_settings_action)
            emailView = view.findViewById<AppCompatTextView>(R.id.project_member_email)
            phoneView = view.findViewById<AppCompatTextView>(R.id.project_member_phone)
            companyNameView = view.findViewById<AppCompatTextView>(R.id.project_member_company_name)
            invitedOnView = view.findViewById<AppCompatTextView>(R.id.project_member_invited_on)
            itemContext = itemView.context
            // A context that does not implement the interface gives a null listener, and the menu
            // actions then do nothing.
            actionListener = (itemContext as? ProjectMemberActionListener)
            projectMemberLayout = view.findViewById<ConstraintLayout>(R.id.project_member)
        }

        /**
         * After the base class toggles the state, the adapter's selection at this position sets
         * the flip direction and is stored in the model's shouldBeSelected, so the model carries
         * the selection. The cast requires the item at this position to be a ProjectMemberItem;
         * any other item type throws ClassCastException.
         */
        override fun toggleActivation() {
            super.toggleActivation()
            val isSelectedItem = adapter.isSelected(getAdapterPosition())
            initialsView.flip(isSelectedItem)
            val item = adapter.getItem(getAdapterPosition()) as ProjectMemberItem
            item.getModel().shouldBeSelected = isSelectedItem
        }

        /**
         * The project_member layout is the view that FlexibleViewHolder receives as its front
         * view.
         */
        override fun getFrontView(): View = projectMemberLayout
    }

    /**
     * The hosting context implements these callbacks for the menu entries; onRemove also receives
     * the row's adapter position.
     */
    interface ProjectMemberActionListener {

        fun onResendInvitation(model: ProjectMemberItemModel)

        fun onCall(model: ProjectMemberItemModel)

        fun onRemove(adapterPosition: Int, model: ProjectMemberItemModel)
    }

}
