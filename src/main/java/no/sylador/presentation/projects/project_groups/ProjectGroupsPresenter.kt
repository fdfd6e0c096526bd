/*
 * Presents the project-groups screen. It reads and saves the user's list customization through the
 * user repository, runs repository calls on the io scheduler and handles their results on the main
 * thread, and passes outcomes to the view only while one is attached. onViewCreated either reuses
 * the cached user flag and offline config or fetches the user first, then applies the offline
 * config to the saved customization, sets the editable switch and starts or stops geofencing. A
 * stack of group ids and a pendingAction flag are the shared state that back navigation reads, and
 * destroy clears both. Every subscription is added to disposables.
 */
package no.sylador.presentation.projects.project_groups

import timber.log.Timber
import no.sylador.R
import no.sylador.core.extensions.addDisposableTo
import no.sylador.core.extensions.orZero
import no.sylador.core.mvp.MvpPresenter
import no.sylador.core.mvp.bundle.EmptyBundle
import no.sylador.data.project_invitations.ProjectInvitationsApi
import no.sylador.projects.impl.ProjectsApi
import no.sylador.data.users.UserRepository
import no.sylador.domain.repository.projects.model.OfflineModuleConfig
import no.sylador.domain.service.geofencing_service.GeofencingService
import no.sylador.domain.service.work.WorkRequestProvider
import no.sylador.presentation.project_check_in_out.toggle_check_in_widget.LastCheckInChanges
import no.sylador.presentation.projects.adapter.project_item.ProjectNodeItemModel
import no.sylador.presentation.projects.project_groups_list_fragment.ProjectGroupsCustomization
import no.sylador.presentation.projects.project_groups_list_fragment.ProjectGroupsListBundle
import no.sylador.presentation.settings.SettingsResult
import no.sylador.presentation.task.tasks.TasksBundle
import no.sylador.presentation.task.tasks.TasksResult
import no.sylador.presentation.task.tasks.TasksType
import no.sylador.presentation.unread_items.user_notifications_activity.UserNotificationsBundle
import no.sylador.util.providers.SchedulerProvider
import no.sylador.util.providers.StringProvider

class ProjectGroupsPresenter(
    private val projectInvitationsRepository: ProjectInvitationsApi,
    private val stringProvider: StringProvider,
    private val schedulerProvider: SchedulerProvider,
    private val usersRepository: UserRepository,
    private val projectsRepository: ProjectsApi,
    private val workManagerService: WorkRequestProvider,
    private val geofencingService: GeofencingService
) : MvpPresenter<ProjectGroupsView, EmptyBundle>() {

    /**
     * Set only by openGroupListForSelection. While true, the next back press clears the view's
     * selection and shows loading instead of navigating. resetPending, onBackPressed and destroy
     * clear it.
     */
    private var pendingAction: Boolean = false

    /**
     * Read from the user repository on every access, so a value saved by saveCustomization shows
     * up on the next read. showCustomization takes a local copy when it needs one value.
     */
    val customization: ProjectGroupsCustomization
        get() {
            return usersRepository.getProjectGroupsCustomizationForUser()
        }

    /**
     * Each push adds to the end, and popGroup removes the last entry. This is the live list
     * itself, so callers see later pops and the clear in destroy.
     */
    val groupStack = mutableListOf<String>()

    /**
     * Does nothing on an empty stack, so extra back presses cannot throw. For example, a stack of
     * [a, b] becomes [a] after one call.
     */
    fun popGroup() {
        if (hasGroups()) {
            groupStack.removeAt(groupStack.lastIndex)
        }
    }

    fun saveCustomization(value: ProjectGroupsCustomization) {
        usersRepository.setProjectGroupsCustomization(value)
    }


    /**
     * Only persists the value and does not update the view. showCustomization or
     * applyOfflineConfig must run for the screen to show the change.
     */
    fun setCustomization(newCustomization: ProjectGroupsCustomization) {

        saveCustomization(newCustomization)
    }

    /**
     * Needs a user id. With none, handleError gets a null throwable and the method returns before
     * any repository call.
     */
    fun loadProjects() {

        val userId = usersRepository.user.userId

        if (userId == null) {
            ifViewAttached {
                handleError(null)

                // Logs only when at least one Timber tree is planted.
                if (Timber.treeCount() > 0) Timber.e("userId is null")

            }

            return
        }

        leaveProject(userId)
    }

    /**
     * Fetches by the user id on io. On success it turns the repository's debug mode off and asks
     * the view to refresh. On failure it logs and reports the error.
     */
    private fun leaveProject(userId: String) {
        projectsRepository.getDemoProjectsById(userId)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .subscribe({
                usersRepository.setDebugMode(false)
                ifViewAttached {

                    it.refresh()
                }

            }, {
                Timber.e(it)
                handleError(it)
            })
            .addDisposableTo(disposables)
    }

    private fun syncOfflineProjects() {
        // The permission text is resolved before subscribing, so it is ready when the count
        // arrives.
        val storagePermission = stringProvider.getString(R.string.project_groups_storage_permission)

        projectsRepository.getProjectCount(usersRepository.userId)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .subscribe({
                // A count of zero also schedules the periodic work request. Every count then goes
                // on to the permission check.
                if (it == 0) {
                    workManagerService.createPeriodicRequest()
                }
                // The cleanup request is created only from the view's permission callback. The
                // disposable the view returns is tracked with the presenter's others.
                ifViewAttached { view ->
                    view.checkReadWriteExternalPermissions(storagePermission) {
                        workManagerService.createCleanupRequest()
                    }
                        .addDisposableTo(disposables)
                }

            }, {
                // Errors go to the view's alerts, if it has any, and are not logged here.
                ifViewAttached { view ->
                    view.alerts?.handleError(it)
                }
            })
            .addDisposableTo(disposables)
    }

    /**
     * Runs when cached user data or offline config is missing. The fetched response is not used,
     * and the config is read again from the repository after the fetch.
     */
    private fun loadUser() {
        usersRepository.getUserById(usersRepository.userId)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .subscribe({ userResponse ->
                val config: OfflineModuleConfig = usersRepository
                    .getOfflineModuleConfig() ?: OfflineModuleConfig(
                    false
                )
                // A missing config falls back to disabled, so sync is skipped but the
                // customization and switch are still applied.
                if (config.isEnabled) {
                    syncOfflineProjects()
                }

                applyOfflineConfig(config)
                updateOfflineSwitch()

            }, {
                Timber.e(it)
                handleError(it)
            })
            .addDisposableTo(disposables)
    }



    /**
     * Handles back in priority order. A pending selection is cancelled first, then an offline-only
     * customization finishes the screen, then group id 1 finishes it. Any other id pops one group
     * and runs the caller's default back handling. For example, groupId 3 with stack [x, y] leaves
     * [x], calls superOnBackPressed and then refreshes.
     */
    fun onBackPressed(groupId: Int, superOnBackPressed: () -> Unit) {
        if (pendingAction) {
            pendingAction = false

            ifViewAttached {
                it.clearSelection()
                it.showLoading()
            }
        } else if (customization.isOnlyOfflineProjects) {
            ifViewAttached { it.finishWithEmptyResult() }
        } else {

            when {
                groupId == 1 -> ifViewAttached { it.finishWithEmptyResult() }

                else -> {
                    popGroup()
                    superOnBackPressed()

                }
            }
            // The refresh runs after both outcomes of the when, including after
            // finishWithEmptyResult.
            ifViewAttached {

                it.refresh()
            }

        }
    }

    /**
     * A null result makes both changes null, so isNothingChecked is true. With no project, the
     * else branch then skips both updates, and nothing reaches the view.
     */
    fun onProjectChangesResult(result: ProjectChangesResultBundle?) {

        val projectChanges: ProjectNodeItemModel? = result?.project

        val lastCheckInChanges: LastCheckInChanges? = result?.lastCheckInChanges

        // Two null ids also compare equal, so areEqual is true whenever isNothingChecked is.
        val areEqual = lastCheckInChanges?.currentCheckedInProjectId ==
                lastCheckInChanges?.previousCheckedInProjectId

        val isNothingChecked = lastCheckInChanges?.currentCheckedInProjectId == null &&
                lastCheckInChanges?.previousCheckedInProjectId == null

        // When a project changed and the check-in did not move, the node is shown as is. Otherwise
        // the view gets the previous and current checked-in ids, and the node is updated against
        // the current id when both exist. For example, previous p1 and current p2 call
        // updateCheckedInProject(p1, p2), then updateNodeName(project, p2).
        ifViewAttached { projectGroupsView ->
            if (projectChanges != null && (isNothingChecked || areEqual)) {


                projectGroupsView.showNode(projectChanges)

            } else {

                 // A check-out, with previous set and current null, still reaches the view with a
                 // null current id.
                 if (lastCheckInChanges?.previousCheckedInProjectId != null) {
                     projectGroupsView.updateCheckedInProject(
                         lastCheckInChanges.previousCheckedInProjectId,
                         lastCheckInChanges.currentCheckedInProjectId
                     )
                }

                if (projectChanges != null &&
                    lastCheckInChanges?.currentCheckedInProjectId != null
                ) {
                    projectGroupsView.updateNodeName(
                        projectChanges,
                        lastCheckInChanges.currentCheckedInProjectId
                    )
                }
            }
        }
    }

    fun showCustomization() {

        // Reads the getter once, outside the view lambda.
        val customization = this.customization

        ifViewAttached { it.applyCustomization(customization) }
    }

    /**
     * Touches the view only when a selection was pending.
     */
    fun resetPending() {
        if (pendingAction) {
            ifViewAttached { it.clearSelection() }
            pendingAction = false
        }
    }

    fun hasGroups(): Boolean {

        return groupStack.isNotEmpty()
    }

    fun isPendingAction(): Boolean {
        return pendingAction
    }

    override fun destroy() {
        super.destroy()
        // Clears the list in place, so any holder of groupStack sees it empty.
        groupStack.clear()
        pendingAction = false
    }

    fun openGroupList() {

        // The bundle carries an empty group id and the projects string as parent name. The true
        // flag is passed to navigateToList as is.
        val bundle = ProjectGroupsListBundle(
            groupId = "",
            parentName = stringProvider.getString(
                R.string.projects
            )
        )
        ifViewAttached { view ->
            view.navigateToList(
                bundle,
                true
            )
        }
    }

    fun openGroupListForSelection() {
        // Set before navigating, so the next back press cancels the selection instead of leaving
        // the screen.
        pendingAction = true
        // Unlike openGroupList, search is enabled and project invitations are not loaded.
        val bundle = ProjectGroupsListBundle(
            groupId = "",
            parentName = stringProvider.getString(
                R.string.projects
            ),
            isSearchEnabled = true,
            shouldLoadProjectInvitations = false
        )

        ifViewAttached { view ->
            view.openProjectList(
                bundle
            )

        }
    }

    fun openUserNotifications() {
        ifViewAttached {
            it.goToUserNotifications(
                UserNotificationsBundle()
            )
        }

    }

    /**
     * The cached path runs only when both the notifications flag and the offline config are
     * present. Otherwise loadUser does the same work after a fetch. Geofencing is toggled right
     * away in both cases.
     */
    override fun onViewCreated() {
        val user = usersRepository.user
        val config = usersRepository.getOfflineModuleConfig()

        if (user.hasNotifications == null || config == null) {
            loadUser()
        } else {

            if (config.isEnabled) {
                syncOfflineProjects()
            }

            applyOfflineConfig(config)
            updateOfflineSwitch()
        }

        toggleGeofencing()
    }

    /**
     * Accepts the invitation and refreshes the view on success. Errors are logged and shown
     * through the view's alerts.
     */
    fun sendInvitation(
        invitationKey: String?, sendersName: String?
    ) {

        val disp = projectInvitationsRepository.acceptInvitation(
            invitationKey,
            sendersName
        )
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .subscribe({
                ifViewAttached { view ->
                    view.refresh()
                }
            }, {
                Timber.e(it)
                ifViewAttached { view ->
                    view.alerts?.handleError(it)
                }
            })

        disp.addDisposableTo(disposables)
    }

    /**
     * Declines the invitation as the notification's Ignore does, then refreshes home.
     */
    fun declineInvitation(projectId: String?, cancellationId: String?) {
        projectInvitationsRepository.declineInvitation(projectId, cancellationId)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .subscribe({ ifViewAttached { it.refresh() } }, ::handleError)
            .addDisposableTo(disposables)
    }

    /**
     * Makes the same accept call as sendInvitation, but only while a view is attached. The
     * callbacks use the view captured at subscribe time and do not check attachment again.
     */
    fun handleInvitation(
        invitationKey: String?, sendersName: String?
    ) {
        ifViewAttached { view ->
            projectInvitationsRepository.acceptInvitation(invitationKey, sendersName)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .subscribe({
                    view.refresh()
                }, {
                    Timber.e(it)
                    view.alerts?.handleError(it)
                })
                .addDisposableTo(disposables)
        }
    }


    /**
     * Saves a copy of the stored customization with isOnlyOfflineProjectsEnabled taken from the
     * config. It then sends the re-read customization to the view, with null and false as the
     * other arguments, and sets the watched, hide-finished and offline-only controls.
     */
    private fun applyOfflineConfig(config: OfflineModuleConfig) {
        saveCustomization(
            customization.copy(
                isOnlyOfflineProjectsEnabled = config.isEnabled
            )
        )

        ifViewAttached {
            it.setCustomization(
                customization,
                null,
                false
            )

            it.setControls(
                customization.isWatched,
                customization.hideFinished,
                customization.isOnlyOfflineProjects
            )
        }
    }

    fun updateOfflineSwitch() {
        ifViewAttached {
            // A null notifications flag counts as not editable.
            val isEditable: Boolean? = usersRepository.user.hasNotifications

            it.setEditable(isEditable ?: false)

        }

    }

    private fun toggleGeofencing() {
        // Started once geofencing is configured (the flag ProjectSettings reads as well).
        if (usersRepository.isShowHiddenDocuments()) {
            geofencingService.start()
        } else {
            geofencingService.stop()

        }
    }

    /**
     * Only the overdue count from the result is passed to the view.
     */
    fun onTasksResult(tasksResult: TasksResult) {
        ifViewAttached { view ->
            view.showCount(tasksResult.overdueTasksCount.orZero())
        }
    }


    fun onSettingsResult(result: SettingsResult?) {
        // Refreshes only when counters were reset or the demo setting changed. A null result does
        // neither.
        if (result?.areCountersReset == true || result?.hasShowDemoChanged == true) {
            ifViewAttached { view ->
                view.refresh()
            }
        }
    }

    /**
     * The user id comes from the cached user and may be null, since loadProjects handles that
     * case.
     */
    fun openMyTasks() {
        ifViewAttached {
            it.goToTasks(
                TasksBundle(
                    userId = usersRepository.user.userId,
                    tasksType = TasksType.MY
                )
            )
        }
    }
}
