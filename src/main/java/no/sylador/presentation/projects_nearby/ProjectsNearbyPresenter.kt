/*
 * Keeps the tag list that mirrors the activity's stack of project group fragments, and decides
 * what the view does on start, on back press and on a check-in result. onViewCreated opens the
 * first nearby-projects list as the initial fragment. The activity appends to the list returned by
 * getBackStack, and popBackStack removes the last entry before the fragment manager pops.
 */
package no.sylador.presentation.projects_nearby

import no.sylador.core.mvp.MvpPresenter
import no.sylador.core.mvp.bundle.EmptyBundle
import no.sylador.presentation.projects.project_groups.ProjectChangesResultBundle
import no.sylador.presentation.projects.project_groups_list_fragment.ProjectGroupsListBundle
import no.sylador.presentation.projects.project_groups_list_fragment.ProjectListMode

class ProjectsNearbyPresenter : MvpPresenter<ProjectsNearbyView, EmptyBundle>() {

    /**
     * Returned by reference from getBackStack, so the activity's add calls change this list
     * directly; destroy clears it.
     */
    private var backStack: MutableList<String> = mutableListOf()


    override fun onViewCreated() {
        loadInitialGroups()
    }

    private fun loadInitialGroups() {
        val bundle =
            ProjectGroupsListBundle("", "", mode = ProjectListMode.NEARBY_PROJECTS)
        ifViewAttached { view -> view.showProjectGroups(bundle, true) }
    }

    override fun destroy() {
        super.destroy()
        backStack.clear()
    }

    fun hasBackStack(): Boolean {
        return backStack.isNotEmpty()
    }

    fun getBackStack(): MutableList<String> {
        return backStack
    }

    fun popBackStack() {
        if (hasBackStack()) {
            backStack.removeAt(backStack.lastIndex)
        }
    }

    fun handleBackPress(backStackEntryCount: Int, superOnBackPressed: () -> Unit) {
        when {
            // A count of exactly 1 finishes with an empty result and pops nothing, while 0 or 2
            // and more pop the tag and then call super. Progress is hidden in every case.
            backStackEntryCount == 1 -> {
                ifViewAttached { view -> view.finishWithEmptyResult() }
            }
            else -> {
                popBackStack()
                superOnBackPressed()
            }
        }
        ifViewAttached { view -> view.hideProgress() }
    }

    fun handleProjectChangesResult(result: ProjectChangesResultBundle?) {
        val node = result?.project
        val changes = result?.lastCheckInChanges
        // A null result or null changes makes both flags true. Previous "A" and current "A" counts
        // as equal, so only showNodeItem runs when the node exists. Previous "A" and current "B"
        // with node B calls showProjectInfo for A, then showNodeDetails marks B checked in.
        val changesEqual = changes?.currentCheckedInProjectId == changes?.previousCheckedInProjectId
        val changesAreEmpty = changes?.currentCheckedInProjectId == null && changes?.previousCheckedInProjectId == null
        ifViewAttached { view ->
            if (changesAreEmpty || changesEqual) {
                if (node != null) {
                    view.showNodeItem(node)
                    return@ifViewAttached
                }
            }
            if (changes?.previousCheckedInProjectId != null) {
                view.showProjectInfo(changes.previousCheckedInProjectId, changes.currentCheckedInProjectId)
            }
            if (changes?.currentCheckedInProjectId != null) {
                if (node != null) {
                    view.showNodeDetails(node, changes.currentCheckedInProjectId)
                }
            }
        }
    }
}
