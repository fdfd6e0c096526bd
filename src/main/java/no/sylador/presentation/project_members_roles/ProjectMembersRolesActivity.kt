/*
 * Lists the roles a project member can be given and hands the tapped one to the presenter. The
 * presenter loads the roles and calls showMembers, which fills the adapter. A click on a valid row
 * goes to selectRole, which closes the screen with the chosen role. onCreate must register the
 * activity as click listener on its own adapter.
 */
package no.sylador.presentation.project_members_roles

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
import android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import no.sylador.App
import no.sylador.R
import no.sylador.core.extensions.setupToolbarWithUpNavigation
import no.sylador.core.mvp.MvpAppCompatActivity

class ProjectMembersRolesActivity : MvpAppCompatActivity<ProjectMembersRolesView, ProjectMembersRolesBundle, ProjectMembersRolesPresenter>(),
    ProjectMembersRolesView, FlexibleAdapter.OnItemClickListener {

    override val layoutResId: Int? = R.layout.activity_project_members_roles

    /**
     * Starts empty until showMembers supplies the loaded roles.
     */
    private val adapter: FlexibleAdapter<ProjectMemberAvailableRoleItem> =
        FlexibleAdapter(mutableListOf<ProjectMemberAvailableRoleItem>())

    override fun inject() {
        ProjectMembersRolesComponentImpl.newBuilder()
            .setComponent(App.appComponent)
            .build()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate; onStart later switches the soft input state to hidden.
        window.setSoftInputMode(SOFT_INPUT_STATE_VISIBLE)
        super.onCreate(savedInstanceState)

        setupToolbarWithUpNavigation(findViewById<Toolbar>(R.id.toolbar))

        findViewById<RecyclerView>(R.id.project_members_roles_recycler_view).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.project_members_roles_recycler_view).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.project_members_roles_recycler_view).adapter = adapter
        adapter.addListener(this)
    }

    override fun showMembers(availableRoles: List<ProjectMemberAvailableRoleItemModel>?) {
        // A null list leaves the current rows as they are; a non-null list, even an empty one,
        // clears the adapter and inserts the new items from position 0.
        availableRoles?.map { ProjectMemberAvailableRoleItem(it) }?.let {
            adapter.clear()
            adapter.addItems(0, it)
        }
    }

    override fun onItemClick(view: View?, position: Int): Boolean {
        // Bounds check against the current items: with three items, position 3 fails and reports
        // an error instead of selecting.
        return if (position >= 0 && position < adapter.currentItems.size) {
            presenter.selectRole(adapter.currentItems[position])
            true
        } else {
            alerts.handleError(null)
            false
        }
    }

    override fun onStart() {
        super.onStart()
        window.setSoftInputMode(SOFT_INPUT_STATE_HIDDEN)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returns true for every menu item, not only home.
        if (item.itemId == android.R.id.home) onBackPressed()
        return true
    }
}
