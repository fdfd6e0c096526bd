/*
 * Hosts a stack of project group list fragments in one container, while ProjectsNearbyPresenter
 * keeps a list of fragment tags that parallels the fragment manager's back stack. The presenter
 * opens each level through showProjectGroups, which commits a fragment and appends its tag, and
 * getCurrentProjectGroupsFragment resolves the visible fragment from the last tag. Back presses
 * and results for request code 115 go to the presenter. The presenter then calls back into
 * showNodeItem, showProjectInfo or showNodeDetails to update items in that top fragment.
 */
package no.sylador.presentation.projects_nearby

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.FragmentManager
import no.sylador.App
import no.sylador.R
import no.sylador.core.extensions.commitFragment
import no.sylador.core.extensions.setupToolbarWithUpNavigation
import no.sylador.core.mvp.MvpAppCompatActivity
import no.sylador.core.mvp.bundle.EmptyBundle
import no.sylador.presentation.project_details.ProjectBundle
import no.sylador.presentation.projects.adapter.project_item.ProjectNodeItem
import no.sylador.presentation.projects.adapter.project_item.ProjectNodeItemModel
import no.sylador.presentation.projects.project_groups.ProjectChangesResultBundle
import no.sylador.presentation.projects.project_groups.ProjectGroupsBaseView
import no.sylador.presentation.projects.project_groups_list_fragment.ProjectGroupsListBundle
import no.sylador.presentation.projects.project_groups_list_fragment.ProjectGroupsListFragment
import no.sylador.presentation.projects.project_groups_list_fragment.ProjectGroupsListView
import no.sylador.presentation.settings.SettingsActivity
import no.sylador.util.locale.LocaleManager
import no.sylador.di.ProjectsView

class ProjectsNearbyActivity : MvpAppCompatActivity<ProjectsNearbyView, EmptyBundle, ProjectsNearbyPresenter>(), ProjectsNearbyView,
    ProjectsView {

    /**
     * The back stack listener is attached in onResume and detached here, so title changes apply
     * only between those two callbacks.
     */
    override fun onStop() {
        super.onStop()
        backStackChangedListener?.let {
            supportFragmentManager.removeOnBackStackChangedListener(it)
        }
    }

    /**
     * Created in onCreate, so it is null before that and the let blocks in onResume and onStop
     * skip it.
     */
    private var backStackChangedListener: FragmentManager.OnBackStackChangedListener? = null

    override fun onBackPressed() {
        // The presenter pops its own tag before the lambda calls super. When the fragment manager
        // then pops and fires the listener, the last tag already names the revealed fragment.
        presenter.handleBackPress(supportFragmentManager.backStackEntryCount) {
            super.onBackPressed()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK reply to request code 115 is handled. A missing extra, or one of
        // another type, becomes null through the safe cast, and the presenter then updates
        // nothing.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                115 -> {
                    val result = data?.extras?.getSerializable("KEY_PROJECT_RESULT") as? ProjectChangesResultBundle
                    presenter.handleProjectChangesResult(result)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val toolbar = findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)
        setupToolbarWithUpNavigation(toolbar, false)
        setupToolbarWithUpNavigation(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(true)

        // The title is hidden when there are no tags or at most one fragment entry. From two
        // entries up it is shown and the items of the fragment under the last tag are cleared, for
        // example after going back from the third level to the second.
        backStackChangedListener = FragmentManager.OnBackStackChangedListener {
            if (presenter.hasBackStack()) {
                supportActionBar?.setDisplayShowTitleEnabled(true)
                if (supportFragmentManager.backStackEntryCount <= 1) {
                    supportActionBar?.setDisplayShowTitleEnabled(false)
                } else {
                    getCurrentProjectGroupsFragment()?.clearItems()
                }
            } else {
                supportActionBar?.setDisplayShowTitleEnabled(false)
            }
        }

        findViewById<AppCompatButton>(R.id.empty_state_projects_list_refresh_button).setOnClickListener {
            hideProgress()
        }

        val manager = LocaleManager

        // The flag is reset before SettingsActivity starts, so later onCreate calls do not open
        // settings again until it is set back to true.
        if (manager.isLocaleApplied()) {
            manager.setLocaleApplied(false)

            val serializable = EmptyBundle()

            // Open the settings screen
            val settings = Intent(this, SettingsActivity::class.java)
            val activityBundle = Bundle()
            activityBundle.putSerializable("serializable", serializable)
            settings.putExtras(activityBundle)
            startActivity(settings)
        }
    }

    override fun onResume() {
        super.onResume()
        backStackChangedListener?.let {
            supportFragmentManager.addOnBackStackChangedListener(it)
        }
    }

    override val layoutResId: Int? = R.layout.activity_with_fragment_container_view

    override fun showProjectNode(item: ProjectNodeItemModel, position: Int) {
        // Only project and demo project nodes lead on to goToProject; any other node type is
        // ignored.
        if (item.isProject || item.isDemoProject) {
            val projectItem = ProjectBundle(item.id)
            projectItem.projectNode = item
            goToProject(projectItem)
        }
    }

    override fun inject() {
        ProjectsNearbyInjector.builder().appComponent(App.appComponent).build().injectMembers(this)
    }

    private fun getCurrentProjectGroupsFragment(): ProjectGroupsBaseView? {
        // Returns null when the presenter has no tags, when no fragment carries the last tag, or
        // when that fragment is not a ProjectGroupsBaseView.
        return if (presenter.hasBackStack()) {
            supportFragmentManager.findFragmentByTag(presenter.getBackStack().last()) as? ProjectGroupsBaseView
        } else {
            null
        }
    }

    override fun showProjectGroups(bundle: ProjectGroupsListBundle, initialFragment: Boolean) {
        // The value returned by commitFragment is stored as the tag. The group id, or an empty
        // string when it is null, is passed in, and the non-initial call adds a trailing true
        // argument.
        val tag = ProjectGroupsListFragment().setSerializableArgument(bundle).run {
            if (initialFragment) {
                commitFragment(R.id.fragment_container, supportFragmentManager, true, bundle.groupId ?: "")
            } else {
                commitFragment(
                    R.id.fragment_container, supportFragmentManager, true, bundle.groupId ?: "", true
                )
            }
        }
        // Appending keeps the presenter's list in step with the fragment back stack, which
        // getCurrentProjectGroupsFragment relies on.
        presenter.getBackStack().add(tag)
    }

    /**
     * Only the item for the previously checked-in project is updated. Its flag stays true only if
     * that project is also the current one, and the item is then passed to updateItem again.
     */
    override fun showProjectInfo(previousCheckedInProjectId: String?, currentCheckedInProjectId: String?) {
        getCurrentProjectGroupsFragment()?.let {
            // A null item list becomes empty, so nothing matches and nothing is updated. With
            // previous "A" and current "B", item A gets false.
            val nodes = it.getItems()?.filter { item -> item is ProjectNodeItem }.orEmpty()
            val model = nodes.firstOrNull { item ->
                (item as? ProjectNodeItem)?.model?.id == previousCheckedInProjectId
            }
            if (model != null) {
                (model as ProjectNodeItem).model.isCurrentUserCheckedIn = model.model.id == currentCheckedInProjectId
                getCurrentProjectGroupsFragment()?.updateItem(model)
            }
        }
    }

    override fun showNodeDetails(project: ProjectNodeItemModel, currentCheckedInProjectId: String?) {
        // When the user is not checked in to this project, isAnyoneCheckedIn keeps whatever value
        // the model already had.
        project.isCurrentUserCheckedIn = project.id == currentCheckedInProjectId
        if (project.isCurrentUserCheckedIn) {
            project.isAnyoneCheckedIn = true
        }
        getCurrentProjectGroupsFragment()?.updateItem(ProjectNodeItem(project))
    }

    override fun showNodeItem(projectNodeItemModel: ProjectNodeItemModel) {
        getCurrentProjectGroupsFragment()?.updateItem(ProjectNodeItem(projectNodeItemModel))
    }

    override fun hideProgress() {
        when {
            // With tags present, only the top fragment is cleared and stops its progress. With
            // none, every attached fragment implementing ProjectGroupsListView hides its progress.
            presenter.hasBackStack() -> {
                getCurrentProjectGroupsFragment()?.clearItems()
                getCurrentProjectGroupsFragment()?.hideProgress()
            }
            else -> {
                supportFragmentManager.fragments.forEach { fragment ->
                    (fragment as? ProjectGroupsListView)?.hideProgress()
                }
            }
        }
    }
}
