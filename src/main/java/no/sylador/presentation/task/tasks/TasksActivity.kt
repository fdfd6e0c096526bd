/*
 * An Android screen lists tasks in a RecyclerView through a FlexibleAdapter, sends user actions to
 * TasksPresenter, and draws the state the presenter pushes back through TasksView. Tapping a
 * selectable task opens a contextual action mode whose edit and remove entries follow that task's
 * permissions. Closing the mode clears the adapter selection and resets the presenter's selection
 * index. Taps and swipes write the presenter's selectedIndex, selectedItem and actionPending,
 * which the presenter's later calls (delete, open, confirm) depend on. Pagination, search and
 * pull-to-refresh are handed to a plugin built around the same adapter and views.
 */
package no.sylador.presentation.task.tasks

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ActionMode
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.SelectableAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import kotlinx.android.synthetic.main.activity_tasks.*
import no.sylador.App
import no.sylador.R
import no.sylador.core.extensions.gone
import no.sylador.core.extensions.hideSoftInput
import no.sylador.core.extensions.setupToolbarWithUpNavigation
import no.sylador.core.mvp.MvpAppCompatActivity
import no.sylador.domain.repository.tasks.model.TaskResourceType
import no.sylador.presentation.complete_confirmation_dialog.Action
import no.sylador.presentation.complete_confirmation_dialog.CompleteConfirmationDialogBundle
import no.sylador.presentation.complete_confirmation_dialog.CompleteConfirmationDialogFragment
import no.sylador.presentation.complete_confirmation_dialog.CompleteConfirmationListener
import no.sylador.domain.repository.issues.model.issue.IssueCategory
import no.sylador.presentation.task.edit_task.EditTaskResult
import no.sylador.presentation.task.tasks.adapter.TaskItem
import no.sylador.presentation.task.tasks.customization.TasksCustomizationDialogFragment
import no.sylador.presentation.task.tasks.customization.TasksCustomizationListener
import no.sylador.presentation.task.tasks.customization.TasksCustomizationModel
import no.sylador.util.FlexibleListView
import no.sylador.util.flexible.AdapterItemClickListener
import no.sylador.util.plugins.PaginationManagerPlugin
import no.sylador.util.plugins.PaginationManagerPluginImpl

class TasksActivity :
  MvpAppCompatActivity<TasksView, TasksBundle, TasksPresenter>(),
  TasksView,
  ActionMode.Callback,
  FlexibleAdapter.OnItemClickListener,
  TasksNavigator,
  FlexibleAdapter.OnItemSwipeListener,
  CompleteConfirmationListener,
  AdapterItemClickListener,
  TasksCustomizationListener {

  override val layoutResId: Int?
    get() = R.layout.activity_tasks

  /**
   * Built lazily, so the synthetic view lookups run on the first getPlugins call rather than when
   * the activity object is constructed, before any layout exists.
   */
  private val _paginationManagerPlugin by lazy {
    PaginationManagerPluginImpl(
      adapter, tasks_recycler_view, search_view,
      tasks_swipe_to_refresh
    )
  }

  /**
   * Starts with no items; getAdapter and the pagination plugin share this one instance.
   */
  private val adapter: FlexibleAdapter<IFlexible<*>> = FlexibleAdapter(null)

  override fun getAdapter(): FlexibleAdapter<IFlexible<*>> = adapter

  private var actionMode: ActionMode? = null

  /**
   * Each setter calls invalidateActionMode, so onPrepareActionMode runs again and the menu shows
   * the new permission at once.
   */
  var isRemoveEnabled: Boolean = false
    set(value) {
      field = value
      invalidateActionMode(true)
    }

  var isEditEnabled: Boolean = false
    set(value) {
      field = value
      invalidateActionMode(true)
    }

  override fun getPlugins(): PaginationManagerPlugin = _paginationManagerPlugin

  override fun isFilterEnabled(): Boolean = isTaskActionsBarVisible

  private var isTaskActionsBarVisible: Boolean = false

  private var isAddTaskFabVisible: Boolean = false

  var isHighlighted: Boolean = false
    private set

  override fun inject() {
    DaggerTasksActivityInjector
      .builder()
      .setComponent(App.appComponent)
      .build()
      .inject(this)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setupToolbarWithUpNavigation(toolbar)

    search_view.layoutParams = Toolbar.LayoutParams(Gravity.RIGHT)

    tasks_recycler_view.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
    tasks_recycler_view.adapter = adapter

    adapter.mode = SelectableAdapter.Mode.SINGLE
    adapter.setDisplayHeadersAtStartUp(true)
    adapter.mItemClickListener = this
    adapter.setStickyHeaderElevation(6)
    adapter.setSwipeEnabled(true)
    adapter.addListener(this)

    tasks_swipe_to_refresh.setOnRefreshListener {
      presenter.requestRefresh(true)
    }
    tasks_swipe_to_refresh.setDistanceToTriggerSync(tasks_swipe_to_refresh.resources.getDimension(R.dimen.swipe_distance_to_trigger).toInt())

    add_new_task_fab.setOnClickListener { presenter.openCreateTask() }
  }

  /**
   * Makes the running action mode call onPrepareActionMode again; does nothing when no mode is
   * active.
   */
  fun invalidateActionMode(invalidate: Boolean) {
    actionMode?.invalidate()
  }

  /**
   * Returns null for any entry that is not a TaskItem, which callers treat as "no task here".
   */
  private fun taskItemAt(index: Int): TaskItem? {
    return this.adapter.getItem(index) as? TaskItem
  }

  override fun onCreateActionMode(actionMode: ActionMode, menu: Menu): Boolean {
    actionMode.menuInflater.inflate(R.menu.menu_tasks_action_mode, menu)
    // Uses single selection while the mode is open; onDestroyActionMode switches the adapter back
    // to IDLE.
    adapter.mode = SelectableAdapter.Mode.SINGLE
    return true
  }

  override fun onActionItemClicked(actionMode: ActionMode, item: MenuItem): Boolean {
    when (item.itemId) {
      R.id.action_edit_task -> {
        presenter.openTaskResource()
      }

      R.id.action_remove_task -> {
        deleteTaskDialog()
      }
    }

    // Also consumes menu ids that match neither branch.
    return true // Consume the menu action
  }

  /**
   * Disabling and hiding each entry whose flag is false means a task without that permission shows
   * no button at all.
   */
  override fun onPrepareActionMode(actionMode: ActionMode, menu: Menu): Boolean {
    val taskRemoveItem = menu.findItem(R.id.action_remove_task)
    val taskEditItem = menu.findItem(R.id.action_edit_task)

    taskRemoveItem.isEnabled = isRemoveEnabled
    taskRemoveItem.isVisible = isRemoveEnabled
    taskEditItem.isEnabled = isEditEnabled
    taskEditItem.isVisible = isEditEnabled

    return true
  }

  /**
   * Clears every selected position and redraws it, then re-enables pull-to-refresh, which
   * selectTaskAt turns off. Setting actionMode to null makes the next selection start a new mode.
   * Leaving selectedItem untouched is harmless only because it is always written again before use.
   */
  override fun onDestroyActionMode(mode: ActionMode?) {
    for (i in adapter.currentItems.indices) {
      if (adapter.selectedPositions.contains(i)) {
        adapter.removeSelection(i)
        adapter.notifyItemChanged(i)
      }
    }

    tasks_swipe_to_refresh.isEnabled = true

    presenter.hideTaskActions()
    presenter.selectedIndex = -1
    actionMode = null
    adapter.mode = SelectableAdapter.Mode.IDLE
  }

  override fun onCreateOptionsMenu(menu: Menu?): Boolean {
    val bundle = presenter.bundle

    // CHECKLIST_NODE lists get no menu, so the customize item can be absent;
    // onPrepareOptionsMenu's null check covers this.
    if (bundle.tasksType != TasksType.CHECKLIST_NODE) {
      menuInflater.inflate(R.menu.menu_tasks, menu)
    }

    return true
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      R.id.menu_item_customize_tasks -> { presenter.showCustomizationDialog(); return true }
      // Up navigation hands the selected task back through the presenter instead of the default up
      // behaviour.
      android.R.id.home -> { hideSoftInput(); presenter.returnSelectedTask(); return true }
      else -> return false
    }
  }

  /**
   * Tints the customize icon orange while isHighlighted (set in setRefreshing) and white
   * otherwise.
   */
  override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
    with(menu?.findItem(R.id.menu_item_customize_tasks)) {
      if (this != null) {
        if (isHighlighted) {
          icon?.setTint(ContextCompat.getColor(this@TasksActivity, R.color.lightOrange))
        } else {
          icon?.setTint(ContextCompat.getColor(this@TasksActivity, R.color.allWhite))
        }
      }
    }

    return super.onPrepareOptionsMenu(menu)
  }

  /**
   * The first back press with an open search clears the query without submitting it and collapses
   * the view; only a later press returns the selected task. super.onBackPressed is never called
   * here.
   */
  override fun onBackPressed() {
    hideSoftInput()
    if (search_view.isIconified.not()) {
      search_view.setQuery("", false)
      search_view.isIconified = true
    } else {
      presenter.returnSelectedTask()
    }
  }

  override fun onItemClick(view: View, position: Int): Boolean {
    selectTaskAt(position)
    return true
  }

  /**
   * Tapping a different selectable task selects it. Tapping the selected index again, or a
   * position with no TaskItem, clears the selection. Example: with selectedIndex 3, tapping 3
   * takes the else branch, sets the index to -1 and finishes the mode through hideProgress.
   * Tapping 5 instead keeps the mode, retitles it and sets the index to 5.
   */
  override fun selectTaskAt(position: Int) {
    val taskItem = taskItemAt(position)
    if (presenter.selectedIndex != position && taskItem != null) {
      // A non-selectable task just closes the mode and returns before the permission flags are
      // updated.
      if (!taskItem.isSelectable) {
        actionMode?.finish()
        return
      }

      if (actionMode == null) {
        actionMode = startSupportActionMode(this)
      }

      actionMode?.title = taskItem.model.title ?: ""

      presenter.selectedIndex = position
      presenter.selectedItem = taskItem.model
      presenter.showTaskActions()

      adapter.toggleSelection(position)
      // Pull-to-refresh stays off while a task is selected and is turned back on by
      // onDestroyActionMode.
      tasks_swipe_to_refresh.isEnabled = false
    } else {
      presenter.hideTaskActions()
      presenter.selectedIndex = -1
      presenter.selectedItem = null

      tasks_swipe_to_refresh.isEnabled = true

      hideProgress()
    }

    // Both flags fall back to false when there is no task or no permissions bundle.
    isRemoveEnabled = taskItem?.model?.permissionsBundle?.canRemoveTask ?: false
    isEditEnabled = taskItem?.model?.permissionsBundle?.canEditTask ?: false
    invalidateActionMode(true)
  }

  /**
   * Opens the task's related resource and reports the click as handled; entries that are not tasks
   * return false. A missing resource type is passed as UNKNOWN.
   */
  override fun onItemPreClick(view: View, position: Int): Boolean {
    with(taskItemAt(position)) {
      if (this != null) {
        presenter.openRelatedResource(model.project?.projectId, model.id, model.resource?.type ?: TaskResourceType.UNKNOWN)
        return true
      }
    }
    return false
  }

  override fun showTasksType(tasksType: TasksType) { toolbar.title = tasksType.title(this) }

  override fun showTitleRes(titleRes: Int) { toolbar.setTitle(titleRes) }

  // The customize item is not inflated for CHECKLIST_NODE lists; the menu is rebuilt without it.
  override fun hideFilter() { invalidateOptionsMenu() }

  /**
   * isFilterEnabled reads this flag.
   */
  fun setActionsBarVisible(isVisible: Boolean) {
    isTaskActionsBarVisible = isVisible
  }

  /**
   * A visible bar updates its four actions and hides the add button. A hidden bar shows the button
   * only when the presenter has more pages and the list type is not ISSUE; otherwise the button
   * stays as it was.
   */
  override fun resolveTasksActionsVisibility(isActionsBarVisible: Boolean,
      isTaskActionsBarCompleteActionEnabled: Boolean,
      isTaskActionsBarInProgressActionEnabled: Boolean,
      isTaskActionsBarRejectActionEnabled: Boolean,
      isTaskActionsBarReopenActionEnabled: Boolean) {

    setActionsBarVisible(isActionsBarVisible)

    if (isActionsBarVisible) {
      tasks_actions_bar_widget.updateActions(isTaskActionsBarCompleteActionEnabled, isTaskActionsBarInProgressActionEnabled,
        isTaskActionsBarRejectActionEnabled, isTaskActionsBarReopenActionEnabled)
      setFilterVisible(false)
    } else {
      tasks_actions_bar_widget.hideAllActions()

      val bundle = presenter.bundle

      if (presenter.hasMorePages && bundle.tasksType != TasksType.ISSUE) {
        setFilterVisible(true)
      }
    }
  }

  override fun onCompleteClicked() { presenter.showCompleteDialog() }

  override fun onInProgressClicked() { presenter.showInProgressDialog() }

  override fun onRejectClicked() { presenter.showRejectDialog() }

  override fun onActionStateChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {}

  /**
   * Records the swiped task as the selection and marks an action pending. A left swipe loads the
   * summary, a right swipe loads the details, and other directions load nothing. If a mode is
   * open, finishing it afterwards runs onDestroyActionMode, which sets selectedIndex back to -1.
   */
  override fun onItemSwipe(position: Int, direction: Int) {
    val item = adapter.getItem(position) as TaskItem
    presenter.selectedItem = item.model
    presenter.selectedIndex = position

    presenter.actionPending = true

    if (direction == ItemTouchHelper.LEFT) {
      presenter.loadSelectedTaskSummary()
    } else if (direction == ItemTouchHelper.RIGHT) {
      presenter.loadSelectedTaskDetails()
    }

    actionMode?.finish()
  }

  /**
   * Wrapped in runOnUiThread so the presenter can call it from any thread; isAddTaskFabVisible
   * keeps the last requested state.
   */
  override fun setFilterVisible(isVisible: Boolean) {
    runOnUiThread {
      isAddTaskFabVisible = isVisible
      if (isVisible) {
        add_new_task_fab.show()
      } else {
        add_new_task_fab.hide()
      }
    }
  }

  /**
   * Finishing the action mode also clears the selection through onDestroyActionMode.
   */
  override fun hideProgress() { actionMode?.finish() }

  override fun setLoadingVisibility(visible: Boolean) {
    tasks_swipe_to_refresh.isRefreshing = visible
  }

  override fun setNoMoreLoadVisibility(visible: Boolean) =
    FlexibleListView.FlexibleListViewHelper.setNoMoreLoadVisibility(this, visible)

  override fun setNothingFoundVisibility(visible: Boolean) =
    FlexibleListView.FlexibleListViewHelper.setNothingFoundVisibility(this, visible)

  override fun setProgressItemVisibility(visible: Boolean) =
    FlexibleListView.FlexibleListViewHelper.setProgressItemVisibility(this, visible)

  /**
   * Stores the refreshing state as the highlight flag and rebuilds the menu to retint the
   * customize icon.
   */
  override fun setRefreshing(isRefreshing: Boolean) {
    isHighlighted = isRefreshing
    invalidateOptionsMenu()
  }

  /**
   * The task is deleted only through the positive button; both buttons dismiss the dialog.
   */
  private fun deleteTaskDialog() {
    val builder = AlertDialog.Builder(this, R.style.AlertDialogTheme)
    builder.setMessage(R.string.delete_task_message)
    builder.setPositiveButton(getString(R.string.yes)) { dialog, _ ->
      dialog.dismiss()
      presenter?.deleteTask()
    }
    builder.setNegativeButton(getString(R.string.no)) { dialog, _ ->
      dialog.dismiss()
    }
    builder.show()
  }

  override fun onReopenClicked() {
    presenter.showReopenDialog()
  }

  override fun showEmptyState() { search_view.gone() }

  override fun showCustomization(tasksCustomizationModel: TasksCustomizationModel) {
    TasksCustomizationDialogFragment.newInstance(tasksCustomizationModel).show(
        supportFragmentManager, TasksCustomizationDialogFragment::class.java.simpleName)
  }

  override fun onSubmit(dialogFragment: DialogFragment, tasksCustomizationModel: TasksCustomizationModel) {
    presenter.applyCustomizationModel(tasksCustomizationModel)

    // Calls the interface's default onSubmit after the presenter has applied the model.
    super<TasksCustomizationListener>.onSubmit(dialogFragment, tasksCustomizationModel)
  }

  override fun onConfirm(dialog: CompleteConfirmationDialogFragment, comment: String, action: Action?, issueCategories: List<IssueCategory>?) {
    // A null action skips the presenter, but the listener's default onConfirm still runs.
    if (action != null) {
      presenter?.onConfirmAction(action, comment)
    }

    super<CompleteConfirmationListener>.onConfirm(dialog, comment, action, issueCategories)
  }

  /**
   * The long snackbar runs block only if the user taps undo.
   */
  override fun showRemoveConfirmation(block: () -> Unit) {
    alerts.showSnackbar(getString(R.string.message_task_status_has_been_changed), Snackbar.LENGTH_LONG) {
      it.setAction(R.string.action_undo) {
        block.invoke()
      }
    }
  }

  override fun showCompleteConfirmationDialog(completableDialogBundle: CompleteConfirmationDialogBundle) {
    CompleteConfirmationDialogFragment.show(this, completableDialogBundle)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)

    // Results other than RESULT_OK, and request codes other than these two, are ignored.
    if (resultCode == Activity.RESULT_OK) {
      when (requestCode) {
        139 -> {
          // The safe cast gives null when the extra is missing or has another type, and that null
          // is passed on to the presenter.
          val editTaskResult = data?.extras?.getSerializable("KEY_EDIT_TASK_RESULT") as? EditTaskResult

          presenter?.onEditTaskResult(editTaskResult)
        }

        138 -> presenter.requestRefresh()
      }
    }
  }
}
