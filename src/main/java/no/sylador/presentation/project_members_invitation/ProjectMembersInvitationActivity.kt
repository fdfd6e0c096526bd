/*
 * Serves as the view for the project invitation presenter and wires Android widgets to it. The
 * email field's text changes and the invite button's clicks are exposed as observables that the
 * presenter subscribes to. The presenter calls back to enable the button, toggle the loader,
 * replace the list rows, hide the keyboard or confirm success. Tapping a row hands that row's
 * model to the presenter. A result returned with request code 1281 carries email, role and name,
 * which go to presenter.sendInvitation.
 */
package no.sylador.presentation.project_members_invitation

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.textChanges
import eu.davidea.flexibleadapter.FlexibleAdapter
import io.reactivex.Observable
import kotlinx.android.synthetic.main.activity_project_members_invitation.*
import no.sylador.App
import no.sylador.R
import no.sylador.core.extensions.hideSoftInput
import no.sylador.core.extensions.invisible
import no.sylador.core.extensions.setupToolbarWithUpNavigation
import no.sylador.core.extensions.visible
import no.sylador.core.extensions.visibleOrGone
import no.sylador.core.mvp.MvpAppCompatActivity
import no.sylador.presentation.project_members_roles.ProjectMembersRolesResult
import no.sylador.util.flexible.AdapterItemClickListener

class ProjectMembersInvitationActivity : MvpAppCompatActivity<ProjectMembersInvitationView, ProjectMembersInvitationBundle, ProjectMembersInvitationPresenter>(),
    ProjectMembersInvitationView, AdapterItemClickListener {

    /**
     * Reported to the presenter by getMaxCount; nothing in this class changes it.
     */
    private var maxCount = 64

    private var inviteButtonEnabled = false

    private val adapter = FlexibleAdapter<ProjectMemberInvitationItem>(mutableListOf())

    /**
     * Lazy, so the button is looked up only on first use, after the layout exists. Every
     * observeDone call then returns this one observable.
     */
    private val inviteButtonClicks by lazy { project_members_invitation_custom_address_invite_button.clicks() }
    private val textChanges by lazy {
        // Mapped to String so the presenter receives a snapshot instead of the live editable text.
        project_members_invitation_custom_address_input_edit_text.textChanges()
            .map(CharSequence::toString)
    }

    override fun inject() {
        ProjectMembersInvitationInjectorImpl.builder()
            .setComponent(App.appComponent)
            .build().inject(this)
    }

    override val layoutResId = R.layout.activity_project_members_invitation

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the keyboard opens together with the screen.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        super.onCreate(savedInstanceState)
        setupToolbarWithUpNavigation(toolbar)
        project_members_invitation_recycler_view.setHasFixedSize(true)
        project_members_invitation_recycler_view.layoutManager = LinearLayoutManager(this)
        project_members_invitation_recycler_view.adapter = adapter
        // Row taps arrive in onItemPreClick through this listener.
        adapter.mItemClickListener = this
        project_members_invitation_custom_address_input_edit_text_clear_button.setOnClickListener {
            project_members_invitation_custom_address_input_edit_text.setText("")
        }
    }

    override fun getMaxCount() = maxCount

    /**
     * Returns true for every menu item, but only Up hides the keyboard and navigates back.
     */
    override fun onOptionsItemSelected(item: MenuItem) = true.also {
        if (item.itemId == android.R.id.home) {
            hideSoftInput()
            onBackPressed()
        }
    }

    override fun observeEmail(): Observable<String> = textChanges

    override fun observeDone(): Observable<Unit> = inviteButtonClicks

    override fun setSubmitEnabled(value: Boolean) {
        inviteButtonEnabled = value
        project_members_invitation_custom_address_invite_button.isEnabled = inviteButtonEnabled
        // A disabled button is drawn at half opacity.
        val alpha = if (inviteButtonEnabled) 1.0f else 0.5f
        project_members_invitation_custom_address_invite_button.alpha = alpha
    }

    override fun showInvitations(filteredUsers: List<ProjectMemberInvitationItem>) {
        // Clears first, so the list shows only the new rows, starting at index 0.
        adapter.clear()
        adapter.addItems(0, filteredUsers)
    }

    override fun hideKeyboard() {
        hideSoftInput()
    }

    override fun showRequests(contacts: List<ProjectMemberInvitationItem>) {
        // Unlike showInvitations, this also reveals the contacts label above the same list.
        project_members_invitation_contacts_label.visible()
        adapter.clear()
        adapter.addItems(0, contacts)
    }

    override fun setLoading(value: Boolean) {
        loader.visibleOrGone(value)
    }

    override fun showSuccess() {
        alerts.showSnackbar(getString(R.string.workspace_invitation_sent))
    }


    /**
     * Guards the index first: with 3 rows, position 3 or -1 reports an error and returns false. A
     * valid row passes its model to the presenter and returns true.
     */
    override fun onItemPreClick(view: View, position: Int) = when {
        position < 0 || position >= adapter.currentItems.size -> false.also {
            alerts.handleError(null)
        }
        adapter.currentItems[position] is ProjectMemberInvitationItem -> true.also {
            val item = adapter.currentItems[position] as ProjectMemberInvitationItem
            presenter.onCandidateSelected(item.getModel())
        }
        else -> false.also {
            alerts.handleError(null)
        }
    }

    /**
     * Selection is already handled in onItemPreClick.
     */
    override fun onItemClick(view: View, position: Int) = false

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A cancelled or failed result only hides the loader. An OK result with another request
        // code does nothing.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                1281 -> {
                    // Missing extras or a different type give a null result, and sendInvitation is
                    // then called with nulls.
                    val result = data?.extras?.getSerializable("KEY_PROJECT_MEMBERS_ROLES_RESULT") as? ProjectMembersRolesResult
                    presenter?.sendInvitation(result?.email, result?.availableRole, result?.name)
                }
            }
        } else {
            setLoading(false)
        }
    }
}
