/*
 * Hosts the project-group browser: a stack of list fragments in one container, plus an
 * offline-only fragment, a search container, the check-in widget, filter controls and the toolbar
 * menu. Each group fragment is committed with its group id as tag, and that tag is pushed onto
 * `presenter.groupStack`, so `visibleFragment` can find the top fragment by looking up the last
 * stack entry. Changes to filters from the customization dialog flow through `setCustomization`,
 * which either rebuilds the stack or pushes the new settings into the visible fragment. A
 * back-stack listener, registered in `onResume`, keeps the logo, title and up arrow in step with
 * the stack depth.
 */
package no.sylador.presentation.projects.project_groups

import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import kotlin.math.roundToInt
import kotlinx.android.synthetic.main.activity_project_groups.*
import timber.log.Timber
import no.sylador.App
import no.sylador.AppConfig
import no.sylador.R
import no.sylador.core.extensions.CompoundDrawablePlace
import no.sylador.core.extensions.orZero
import no.sylador.core.extensions.commitFragment
import no.sylador.core.extensions.dpToPx
import no.sylador.core.extensions.gone
import no.sylador.core.extensions.hideSoftInput
import no.sylador.core.extensions.invisible
import no.sylador.core.extensions.resolveAttrDrawable
import no.sylador.core.extensions.resolveTintedAttrDrawable
import no.sylador.core.extensions.setupToolbarWithUpNavigation
import no.sylador.core.extensions.tintCompoundDrawablesWithIntrinsicBoundsWithAttrColor
import no.sylador.core.extensions.visible
import no.sylador.core.extensions.visibleOrInvisible
import no.sylador.core.mvp.MvpAppCompatActivity
import no.sylador.core.mvp.bundle.EmptyBundle
import no.sylador.di.ProjectsView
import no.sylador.presentation.project_details.ProjectBundle
import no.sylador.presentation.projects.adapter.project_group_item.ProjectGroupItemModel
import no.sylador.presentation.projects.adapter.project_item.ProjectNodeItem
import no.sylador.presentation.projects.adapter.project_item.ProjectNodeItemModel
import no.sylador.presentation.projects.offline_projects.OfflineProjectsBundle
import no.sylador.presentation.projects.offline_projects.OfflineProjectsFragment
import no.sylador.presentation.projects.project_groups_list_fragment.ProjectGroupsCustomization
import no.sylador.presentation.projects.project_groups_list_fragment.ProjectGroupsCustomizationDialog
import no.sylador.presentation.projects.project_groups_list_fragment.ProjectGroupsCustomizationDialogListener
import no.sylador.presentation.projects.project_groups_list_fragment.ProjectGroupsListBundle
import no.sylador.presentation.projects.project_groups_list_fragment.ProjectGroupsListFragment
import no.sylador.presentation.projects.project_groups_list_fragment.ProjectGroupsListView
import no.sylador.presentation.settings.SettingsActivity
import no.sylador.presentation.settings.SettingsResult
import no.sylador.presentation.task.tasks.TasksResult
import no.sylador.util.AppFlavor
import no.sylador.util.locale.LocaleManager

class ProjectGroupsActivity :
    MvpAppCompatActivity<ProjectGroupsView, EmptyBundle, ProjectGroupsPresenter>(),
    ProjectGroupsView,
    ProjectsView,
    ProjectGroupsCustomizationDialogListener {

    /**
     * Looks up the fragment whose tag is the last entry of `presenter.groupStack`; it is null when
     * the presenter has no groups or the found fragment is not a `ProjectGroupsBaseView`. It is
     * evaluated again on every access, so calls before and after a stack change can return
     * different fragments.
     */
    private val visibleFragment
        get() = if (presenter.hasGroups()) {
            supportFragmentManager.findFragmentByTag(
                presenter.groupStack.last()
            ) as? ProjectGroupsBaseView
        } else null

    /**
     * Built in `onCreate`, attached to the fragment manager in `onResume` and detached in
     * `onStop`.
     */
    private var backStackListener: FragmentManager.OnBackStackChangedListener? = null

    /**
     * Read by `onPrepareOptionsMenu` to choose the tasks item's title and tint; set through
     * `showCount`.
     */
    var badgeCount = 0
        private set

    /**
     * Chooses between the two drawables of the `offline_mode` menu item; set through
     * `setEditable`.
     */
    var notificationsEnabled = false
        private set

    var homeAsUpEnabled = false
        private set

    override val layoutResId: Int?
        get() = R.layout.activity_project_groups


    /**
     * Both branches commit into the same container with back-stack entry enabled and use the group
     * id as tag, or an empty tag for a null id. The returned tag is pushed onto `groupStack`,
     * which is what `visibleFragment` relies on to find this fragment later.
     */
    override fun navigateToList(bundle: ProjectGroupsListBundle, initialFragment: Boolean) {
        val nextFragment =
            ProjectGroupsListFragment().setSerializableArgument(bundle)

        if (initialFragment) {
            val tag = nextFragment.commitFragment(
                containerId = R.id.content_project_groups,
                fragmentManager = supportFragmentManager,
                addToBackStack = true,
                tag = bundle.groupId ?: "",
            )
            presenter.groupStack.add(tag)
        } else {
            // The non-initial path passes an extra positional `true` to `commitFragment`, which
            // the initial path does not.
            val tag = nextFragment.commitFragment(
                R.id.content_project_groups,
                supportFragmentManager,
                true,
                bundle.groupId ?: "",
                true
            )
            presenter.groupStack.add(tag)
        }
    }

    /**
     * Commits into the separate search container under the fixed tag "SEARCH_", and does not touch
     * `groupStack`, so `visibleFragment` does not see this fragment.
     */
    override fun openProjectList(bundle: ProjectGroupsListBundle) {
        val nextFragment =
            ProjectGroupsListFragment().setSerializableArgument(bundle)

        nextFragment.commitFragment(
            containerId = R.id.fragment_projects_search_container,
            fragmentManager = supportFragmentManager,
            addToBackStack = true,
            tag = "SEARCH_",
        )
    }

    /**
     * Registers this activity as the dialog's listener, so confirming the dialog reaches
     * `onCustomizationApplied`.
     */
    override fun applyCustomization(model: ProjectGroupsCustomization) {
        (ProjectGroupsCustomizationDialog.show(this, model))
            .addListener(this)
    }

    override fun setCustomization(
        projectGroupsCustomization: ProjectGroupsCustomization,
        initialCustomization: ProjectGroupsCustomization?,
        shouldUpdateSharedPreferences: Boolean
    ) {
        // Only the presenter-driven path saves; the dialog path passes false because
        // `onCustomizationApplied` has already given the result to the presenter.
        if (shouldUpdateSharedPreferences) {
            presenter.saveCustomization(projectGroupsCustomization)
        }
        // Stays null when there is no initial customization, which the conditions below treat as a
        // switch of mode; `initialOffline == false` is false for null.
        val initialOffline = initialCustomization?.isOnlyOfflineProjects

        // Switching into or out of offline-only mode rebuilds the whole fragment stack
        if (projectGroupsCustomization.isOnlyOfflineProjects &&
            (initialOffline == false || initialCustomization == null)
        ) {
            // Entering offline-only mode: the group stack is discarded and one
            // `OfflineProjectsFragment` is committed with the default arguments of
            // `commitFragment`, and its tag becomes the sole `groupStack` entry.
            clearFragmentStack()

            val nextFragment =
                OfflineProjectsFragment().setSerializableArgument(
                    OfflineProjectsBundle()
                )

            val tag = nextFragment.commitFragment(
                R.id.content_project_groups,
                supportFragmentManager
            )
            presenter.groupStack.add(tag)
        } else if (!projectGroupsCustomization.isOnlyOfflineProjects &&
            (initialOffline == true || initialCustomization == null)
        ) {
            // Leaving offline-only mode (or first load when not offline): the stack is cleared and
            // the presenter is asked to open the group list again, which comes back through
            // `navigateToList`.
            clearFragmentStack()
            presenter.openGroupList()
        } else {
            // Same mode as before: pop to the root only when grouping was turned off. Example:
            // initial isGrouped=true, new isGrouped=false, not offline, visible fragment not in
            // selection mode gives true. If the visible fragment is null, `null == false` is
            // false, so nothing is popped.
            val shouldPopStack = !projectGroupsCustomization.isGrouped &&
                    visibleFragment?.isSelectionMode == false &&
                    !projectGroupsCustomization.isOnlyOfflineProjects &&
                    initialCustomization?.isGrouped == true

            if (shouldPopStack) {
                popToRootFragment()
            }
            // Runs after any pop, so the settings reach the fragment that is on top after popping.
            visibleFragment?.setCustomization(projectGroupsCustomization)
        }
    }

    override fun onCustomizationApplied(
        dialogFragment: DialogFragment,
        result: ProjectGroupsCustomization,
        initialCustomization: ProjectGroupsCustomization
    ) {
        // The presenter's copy is updated first, so the back-stack listener and other readers of
        // `presenter.customization` see the new value while the stack is rebuilt below.
        presenter.setCustomization(result)
        setCustomization(result, initialCustomization, false)
        // Calls the interface's default implementation explicitly, because the superclass chain
        // has a member with the same name.
        super<ProjectGroupsCustomizationDialogListener>.onCustomizationApplied(
            dialogFragment,
            result,
            initialCustomization
        )
    }

    override fun onCustomizationCancelled(dialogFragment: DialogFragment) {
        super<ProjectGroupsCustomizationDialogListener>.onCustomizationCancelled(dialogFragment)
    }

    override fun inject() {
        DaggerProjectGroupsActivityInjector.builder()
            .setComponent(App.appComponent)
            .build()
            .inject(this)
    }


    /**
     * Stores the flag and invalidates the menu, so `onPrepareOptionsMenu` runs again and swaps the
     * `offline_mode` icon.
     */
    override fun setEditable(editable: Boolean) {
        notificationsEnabled = editable
        invalidateOptionsMenu()
    }

    /**
     * Stateless listener held as a singleton object, so one instance serves every confirm dialog.
     */
    private object DismissDialogListener : DialogInterface.OnClickListener {

        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }

    }

    /**
     * "Not today" only dismisses. "Send mail" asks the presenter to send the invitation for the
     * given ids, then dismisses.
     */
    fun showInvitationDialog(projectId: String, invitationId: String) {
        val builder = AlertDialog.Builder(this, R.style.AlertDialogTheme).apply {
            setMessage(getString(R.string.project_groups_list_invite_dialog_text))

            setPositiveButton(
                getString(R.string.project_groups_list_invite_dialog_not_today),
                DismissInvitationListener
            )

            setNegativeButton(
                getString(R.string.project_groups_list_invite_dialog_send_mail)
            ) { dialog, _ ->
                presenter.sendInvitation(projectId, invitationId)
                dialog.dismiss()
            }
        }
        builder.show()
    }

    private object DismissInvitationListener : DialogInterface.OnClickListener {

        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }

    }

    /**
     * Confirming asks the presenter to `loadProjects`; declining only dismisses.
     */
    fun showConfirmDialog() {
        val builder = AlertDialog.Builder(this, R.style.AlertDialogTheme).apply {
            setTitle(getString(R.string.project_groups_list_check_out_all_warning_title))
            setMessage(getString(R.string.project_groups_list_check_out_all_warning_message))

            setPositiveButton(getString(R.string.project_check_out_all_warning_confirm)) { dialog, _ ->
                presenter.loadProjects()
                dialog.dismiss()
            }

            setNegativeButton(
                getString(R.string.project_groups_list_check_out_all_warning_dont),
                DismissDialogListener
            )
        }
        builder.show()
    }

    /**
     * No dialog is shown unless both ids are present.
     */
    override fun showMessage(projectId: String?, invitationId: String?) {
        if (projectId != null && invitationId != null) {
            showInvitationDialog(projectId, invitationId)
        }
    }

    /**
     * "Ignore" on a home invitation card declines that invitation (by its cancellation id).
     */
    override fun openProjectUrl(projectId: String?, cancellationId: String?) {
        presenter.declineInvitation(projectId, cancellationId)
    }

    override fun onInvitationReceived(projectId: String?, invitationKey: String?) {
        presenter.handleInvitation(projectId, invitationKey)
    }


    /**
     * Searches only the visible fragment's `ProjectNodeItem`s. Example: previous "A", current "B"
     * sets A's flag to false. If previous equals current, the flag becomes true. When nothing
     * matches, no update is sent.
     */
    override fun updateCheckedInProject(
        previousCheckedInProjectId: String?,
        currentCheckedInProjectId: String?
    ) {
        // Only the previously checked-in item is refreshed
        val previousItem = visibleFragment?.items?.filterIsInstance<ProjectNodeItem>().orEmpty()
            .find { it.model.id == previousCheckedInProjectId }
            ?.also { it.model.isCurrentUserCheckedIn = it.model.id == currentCheckedInProjectId }

        previousItem?.let { visibleFragment?.updateItem(it) }
    }


    /**
     * The filter button container is visible while refreshing and invisible otherwise.
     */
    override fun setRefreshing(isRefreshing: Boolean) {
        project_groups_list_filters_button_container.visibleOrInvisible(isRefreshing)
    }

    /**
     * With groups, only the top fragment is cleared and its progress hidden. Without groups,
     * `visibleFragment` is null, so every attached fragment that is a `ProjectGroupsListView` has
     * its progress hidden instead.
     */
    override fun refresh() {
        if (presenter.hasGroups()) {
            (visibleFragment)?.clearItems()
            visibleFragment?.hideProgress()
        } else {
            for (fragment in supportFragmentManager.fragments) {
                (fragment as? ProjectGroupsListView)?.hideProgress()
            }
        }
    }


    /**
     * Pending state is reset on every tap, but only projects and demo projects open details; other
     * nodes are ignored here.
     */
    override fun showProjectNode(item: ProjectNodeItemModel, position: Int) {
        presenter.resetPending()

        if (item.isProject || item.isDemoProject) {
            goToProject(ProjectBundle(item.id).apply { projectNode = item })
        }
    }


    /**
     * The empty state shows only while progress is requested and no pending action is reported; in
     * every other case the list content is shown.
     */
    override fun setProgressVisible(isProgressVisible: Boolean) {
        when (isProgressVisible && !presenter.isPendingAction()) {
            true -> {
                showEmptyState()
            }
            false -> {
                hideEmptyState()
            }
        }
    }

    override fun showLoading() {
        hideSoftInput()
    }


    override fun showCount(count: Int) {
        badgeCount = count
        invalidateOptionsMenu()
    }

    override fun showEmptyState() {
        content_project_groups.invisible()
        projects_empty_state_list.visible()
    }

    override fun hideEmptyState() {
        content_project_groups.visible()
        projects_empty_state_list.gone()
    }


    /**
     * `isAnyoneCheckedIn` is only ever set to true here, never cleared, so another user's check-in
     * flag survives. The updated model is wrapped in a new item for the visible fragment.
     */
    override fun updateNodeName(project: ProjectNodeItemModel, currentCheckedInProjectId: String?) {
        project.isCurrentUserCheckedIn = project.id == currentCheckedInProjectId
        if (project.isCurrentUserCheckedIn) {
            project.isAnyoneCheckedIn = true
        }
        visibleFragment?.updateItem(ProjectNodeItem(project))
    }

    override fun refreshCheckedInWidget() {
        project_groups_list_checked_in_view.refreshCheckIn()
    }

    override fun showCheckOutAllWarning() {
        showConfirmDialog()
    }


    /**
     * Drills into a group by pushing a new list fragment on the non-initial path, with the group's
     * id and title as its arguments.
     */
    override fun showProjectGroup(item: ProjectGroupItemModel, position: Int) {
        presenter.resetPending()

        val bundle = ProjectGroupsListBundle(
            groupId = item.id,
            parentName = item.title,
        )
        navigateToList(bundle, false)
    }

    /**
     * Calls the base `onBackPressed` directly, so the presenter's back handling in this class's
     * override is skipped.
     */
    override fun clearSelection() {
        super.onBackPressed()
        hideSoftInput()
    }

    override fun showNode(projectNodeItemModel: ProjectNodeItemModel) {
        visibleFragment?.updateItem(ProjectNodeItem(projectNodeItemModel))
    }

    /**
     * Example: isWatched=true, hideFinished=true matches none of the three arms and falls to the
     * `else` label. In offline-only mode the watched and finished flags are ignored.
     */
    override fun setControls(isWatched: Boolean, hideFinished: Boolean, isOnlyOfflineProjects: Boolean) {
        if (isOnlyOfflineProjects) {
            project_groups_list_filters_button.text =
                getString(R.string.project_groups_list_offline_mode_title)
        } else {
            project_groups_list_filters_button.text = when {
                isWatched && !hideFinished -> getString(R.string.project_groups_filter_deselected)
                !isWatched && hideFinished -> getString(R.string.project_groups_filter_selected)
                !isWatched && !hideFinished -> getString(R.string.project_groups_filter_both_deselected)
                else -> getString(R.string.project_groups_level_none)
            }
        }
    }


    /**
     * Pops once for each back-stack entry counted at the start, then empties `groupStack`. Any
     * exception is only logged, which leaves the stack and `groupStack` as they were at that
     * point.
     */
    fun clearFragmentStack() {
        try {
            val manager = supportFragmentManager
            for (i in 0 until manager.backStackEntryCount) {
                manager.popBackStack()
            }
            presenter.groupStack.clear()
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Pops every back-stack entry except the first. Example: 4 entries gives 3 pops. `groupStack`
     * is cut down to its first id, so `visibleFragment` resolves to the root list. The title is
     * reset to the projects title even when there are no groups.
     */
    fun popToRootFragment() {
        try {
            val manager = supportFragmentManager
            for (i in 1 until manager.backStackEntryCount) {
                manager.popBackStack()
            }
            if (presenter.hasGroups()) {
                val rootGroupId = presenter.groupStack.first()
                visibleFragment?.hideProgress()
                presenter.groupStack.clear()
                presenter.groupStack.add(rootGroupId)
            }
            setTitle(getString(R.string.projects_title))
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Toggles between the toolbar logo drawable and no logo; used by the back-stack listener to
     * swap logo and title.
     */
    fun setLogoVisible(visible: Boolean) {
        if (visible) {
            toolbar.logo = ContextCompat.getDrawable(this, R.drawable.sylador_logo_toolbar)
        } else {
            toolbar.logo = null
        }
    }

    /**
     * The flag is stored so `onCreate` can pass it to toolbar setup.
     */
    fun setHomeAsUpEnabled(visible: Boolean) {
        homeAsUpEnabled = visible
        (supportActionBar)?.setDisplayHomeAsUpEnabled(visible)
    }

    /**
     * The presenter gets the current back-stack depth and decides whether to run the lambda, which
     * performs the default back action.
     */
    override fun onBackPressed() {
        presenter.onBackPressed(supportFragmentManager.backStackEntryCount) {
            super.onBackPressed()
        }
    }

    /**
     * Results that are not RESULT_OK are dropped. Each known request code reads its own
     * serializable extra key and forwards the value, or null for a missing or mismatched type, to
     * its presenter handler. The tasks result is forwarded only when non-null, and the last code
     * carries no payload.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                115 -> {
                    // The check-in widget is refreshed before the project changes reach the
                    // presenter.
                    project_groups_list_checked_in_view.refreshCheckIn()
                    presenter.onProjectChangesResult(
                        data?.extras?.getSerializable("KEY_PROJECT_RESULT") as? ProjectChangesResultBundle
                    )
                }
                134 -> {
                    presenter.onSettingsResult(
                        data?.extras?.getSerializable("KEY_SETTINGS_RESULT") as? SettingsResult
                    )
                }
                141 -> {
                    (data?.extras?.getSerializable("KEY_TASKS_RESULT") as? TasksResult)?.let {
                        presenter.onTasksResult(it)
                    }
                }
                150 -> {
                    presenter.updateOfflineSwitch()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbarWithUpNavigation(toolbar, homeAsUpEnabled)
        (supportActionBar)?.setDisplayShowTitleEnabled(false)
        setLogoVisible(true)

        // On every stack change: when groups exist, the stack is deeper than 1 and the mode is not
        // offline-only, the title replaces the logo and the visible fragment's items are cleared;
        // otherwise the logo returns and the title is hidden. The up arrow follows the same depth
        // and offline test.
        backStackListener = object : FragmentManager.OnBackStackChangedListener {
            override fun onBackStackChanged() {
                if (presenter.hasGroups()) {
                    (supportActionBar)?.setDisplayShowTitleEnabled(true)
                    if (supportFragmentManager.backStackEntryCount > 1 &&
                        !presenter.customization.isOnlyOfflineProjects
                    ) {
                        setLogoVisible(false)
                        visibleFragment?.clearItems()
                    } else {
                        setLogoVisible(true)
                        (supportActionBar)?.setDisplayShowTitleEnabled(false)
                    }
                } else {
                    setLogoVisible(true)
                    (supportActionBar)?.setDisplayShowTitleEnabled(false)
                }

                setHomeAsUpEnabled(
                    supportFragmentManager.backStackEntryCount > 1 &&
                            !presenter.customization.isOnlyOfflineProjects
                )

                // Insets are adjusted only for the SYLADOR flavor.
                if (AppConfig.FLAVOR == AppFlavor.SYLADOR) {
                    setToolbarInsets()
                }
            }
        }

        empty_state_projects_list_refresh_button.setOnClickListener {
            refresh()
        }

        // After a language change, the settings screen is reopened once
        if (LocaleManager.isLocaleApplied()) {
            LocaleManager.setLocaleApplied(false)

            val bundle = EmptyBundle()
            // The empty bundle travels under the "serializable" key.
            startActivity(Intent(this, SettingsActivity::class.java).apply {
                putExtras(Bundle().apply { putSerializable("serializable", bundle) })
            })
        }

        // The id is cast to String before use. The project node is attached only if the id is
        // among the visible fragment's items; otherwise it stays null.
        project_groups_list_checked_in_view.setCheckedInOnClickListener { projectId ->
            goToProject(ProjectBundle(projectId as String).apply {
                projectNode = visibleFragment?.items
                    ?.filterIsInstance<ProjectNodeItem>()?.find {
                        it.model.id == projectId
                    }?.model
            })
        }

        project_groups_list_filters_button.setOnClickListener {
            presenter?.showCustomization()
        }

        // Tints the down-arrow compound drawable on the right of the filter button with the accent
        // color attribute.
        project_groups_list_filters_button.tintCompoundDrawablesWithIntrinsicBoundsWithAttrColor(
            colorAttr = me.zhanghai.android.materialprogressbar.R.attr.colorAccent,
            drawableRes = R.drawable.ic_baseline_keyboard_arrow_down_24,
            compoundDrawablePlace = CompoundDrawablePlace.RIGHT
        )

        // Loads the check-in widget's state once at creation; later refreshes come from
        // `refreshCheckedInWidget` and activity results.
        project_groups_list_checked_in_view.refreshCheckIn()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main, menu)

        return true
    }

    /**
     * Runs after each `invalidateOptionsMenu` from `showCount` or `setEditable`. Example:
     * badgeCount=3 sets the tasks title to the base string plus " (3)" with the danger tint; 0
     * gives the plain title with the menu-icon tint.
     */
    @SuppressLint("ResourceType")
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val tasksItem: MenuItem? = menu.findItem(R.id.action_notifications)
        val notificationsIcon = menu.findItem(R.id.offline_mode)

        if (badgeCount.orZero() > 0) {
            tasksItem?.title = getString(R.string.action_tasks) + " ($badgeCount)"
            tasksItem?.icon = resolveTintedAttrDrawable(
                this,
                R.attr.tasksMenuIcon,
                R.color.colorDanger
            )
        } else {
            tasksItem?.title = getString(R.string.action_tasks)
            tasksItem?.icon = resolveTintedAttrDrawable(
                this,
                R.attr.tasksMenuIcon,
                R.color.colorMenuIcon
            )
        }
        // The `offline_mode` item is retitled here and its icon depends on `notificationsEnabled`;
        // it is looked up without a null check.
        notificationsIcon.title = getString(R.string.action_settings)

        notificationsIcon.icon = if (notificationsEnabled) {
            resolveAttrDrawable(this, R.attr.backBtnMenuItem)
        } else {
            resolveAttrDrawable(this, R.attr.backBtnArrowMenuItem)
        }

        return true
    }

    /**
     * Ids not listed return false, so the framework keeps handling them. The toolbar home button
     * goes through the same presenter-controlled back path as the system back button.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_notifications -> presenter.openMyTasks()
            R.id.offline_mode -> presenter.openUserNotifications()
            R.id.action_settings -> {
                hideSoftInput()
                goToSettings()
            }
            R.id.property_search -> presenter.openGroupListForSelection()
            android.R.id.home -> onBackPressed()
            else -> return false
        }
        return true
    }

    /**
     * The listener is attached while the activity is in the foreground, so the toolbar updates
     * from stack changes only happen then.
     */
    override fun onResume() {
        super.onResume()
        backStackListener?.let { supportFragmentManager.addOnBackStackChangedListener(it) }
    }

    override fun onStop() {
        super.onStop()
        backStackListener?.let { supportFragmentManager.removeOnBackStackChangedListener(it) }
    }

    /**
     * Keeps the current left content inset and sets the right inset to 16 dp converted to pixels
     * and rounded.
     */
    fun setToolbarInsets() {
        toolbar.setContentInsetsAbsolute(
            toolbar.contentInsetLeft,
            16.dpToPx().roundToInt()
        )
    }


}
