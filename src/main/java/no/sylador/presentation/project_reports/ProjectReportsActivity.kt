/*
 * Shows a project's reports as a paginated RecyclerView list with swipe-to-refresh, and its
 * presenter drives it through the view callbacks. Some of those callbacks set the refresh spinner
 * and the add button's visibility. Two of them set the flags that decide which report types the
 * add button's bottom sheet offers; the custom range is offered every time. Picking a type opens
 * report generation for the bundle's project id. Tapping a row opens its preview, while the row's
 * more button opens a popup whose delete (after a confirmation dialog) and download actions are
 * passed to the presenter.
 */
package no.sylador.presentation.project_reports

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import kotlinx.android.synthetic.main.activity_project_reports.*
import no.sylador.App
import no.sylador.R
import no.sylador.util.FlexibleListView
import no.sylador.core.extensions.setupToolbarWithUpNavigation
import no.sylador.core.extensions.visibleOrGone
import no.sylador.core.extensions.wrapWithTheme
import no.sylador.core.mvp.MvpAppCompatActivity
import no.sylador.presentation.project_reports.generate_report.GenerateReportBundle
import no.sylador.presentation.project_reports.generate_report.ReportType
import no.sylador.presentation.project_reports.preview.ProjectReportPreviewBundle
import no.sylador.util.flexible.AdapterItemClickListener
import no.sylador.util.plugins.PaginationManagerPlugin
import no.sylador.util.plugins.PaginationManagerPluginImpl
import pl.elrono.bottomsheetactionmenu.BottomSheetActionMenu
import pl.elrono.bottomsheetactionmenu.addAction
import pl.elrono.bottomsheetactionmenu.applyIf
import pl.elrono.bottomsheetactionmenu.getActionAt
import pl.elrono.bottomsheetactionmenu.setCancelableOnTouchOutside
import pl.elrono.bottomsheetactionmenu.setOnActionSelectedListener

class ProjectReportsActivity :
  MvpAppCompatActivity<ProjectReportsView, ProjectReportsBundle, ProjectReportsPresenter>(),
  ProjectReportsView,
  FlexibleAdapter.OnItemClickListener,
  AdapterItemClickListener {

  @LayoutRes override val layoutResId: Int? = R.layout.activity_project_reports

  /**
   * Starts empty; this one instance is given to the pagination plugin and the RecyclerView and
   * returned by getAdapter, so all of them act on a single item list.
   */
  private val adapter: FlexibleAdapter<IFlexible<*>> = FlexibleAdapter(emptyList())

  override fun getAdapter(): FlexibleAdapter<IFlexible<*>> = adapter

  /**
   * Lazy so the synthetic view lookups run on first use rather than at construction, when the
   * activity has no views yet.
   */
  private val paginationManagerPlugin: PaginationManagerPlugin by lazy {
    PaginationManagerPluginImpl(
      adapter,
      recyclerView = project_reports_recycler_view,
      refreshLayout = project_reports_swipe_to_refresh
    )
  }

  /**
   * Read only when showActionMenu builds the sheet, so a change takes effect the next time the add
   * button is pressed.
   */
  var weeklyReportEnabled = false
  var dailyReportEnabled = false

  override fun getPlugin(): PaginationManagerPlugin = paginationManagerPlugin

  /** Whether a daily report may be generated. */
  override fun setEmptyVisible(visible: Boolean) {
    dailyReportEnabled = visible
  }

  /** Whether a weekly report may be generated. */
  override fun setLoading(loading: Boolean) {
    weeklyReportEnabled = loading
  }

  /**
   * Delegates to setProgressVisible, so both calls drive the same swipe-to-refresh spinner.
   */
  override fun setLoadingVisibility(visible: Boolean) = setProgressVisible(visible)

  override fun setNoMoreLoadVisibility(visible: Boolean) =
    ProjectReportsView.ProjectReportsViewDefaults.enableFeature(this, visible)

  override fun setNothingFoundVisibility(visible: Boolean) =
    ProjectReportsView.ProjectReportsViewDefaults.disableFeature(this, visible)

  override fun setProgressItemVisibility(visible: Boolean) =
    FlexibleListView.FlexibleListViewHelper.setProgressItemVisibility(this, visible)

  private fun showActionMenu() {
    // Actions are added in order: daily, weekly, then custom, each only if its flag is set. For
    // example, with daily enabled and weekly disabled the sheet holds DAILY at index 0 and CUSTOM
    // at index 1.
    val actionMenu = BottomSheetActionMenu<ReportType>()
      .apply { setCancelableOnTouchOutside(true) }
      .applyIf(dailyReportEnabled) { addAction(ReportType.DAILY, this@ProjectReportsActivity.getDrawable(R.drawable.ic_notebook), this@ProjectReportsActivity.getString(R.string.report_menu_action_daily)) }
      .applyIf(weeklyReportEnabled) { addAction(ReportType.WEEKLY, this@ProjectReportsActivity.getDrawable(R.drawable.ic_weekly_report_icon), this@ProjectReportsActivity.getString(R.string.report_menu_action_weekly)) }
      .applyIf(true) { addAction(ReportType.CUSTOM, this@ProjectReportsActivity.getDrawable(R.drawable.ic_weekly_report_icon), "Custom range") }
      .apply {
        // The selected index is resolved through getActionAt because indices shift with the flags;
        // in the example above, index 1 gives CUSTOM, not WEEKLY.
        setOnActionSelectedListener { index ->
          val id = getActionAt(index).id
          goToGenerateReport(
            GenerateReportBundle(
              presenter.bundle.projectId,
              id
            )
          )
          // Closes the sheet even if the activity state has already been saved, where a plain
          // dismiss would throw.
          dismissAllowingStateLoss()
        }
      }

    actionMenu.show(supportFragmentManager, "pickReportTypeActionMenu")
  }

  override fun setProgressVisible(value: Boolean) {
    project_reports_swipe_to_refresh.isRefreshing = value
  }

  /**
   * Shows or hides the add-report button, which is the only entry point to showActionMenu.
   */
  override fun setSyncVisible(value: Boolean) {
    project_reports_add_report_fab.visibleOrGone(value)
  }

  override fun inject() =
    ProjectReportsComponentImpl
      .newBuilder()
      .setComponent(App.appComponent)
      .build()
      .inject(this)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setupToolbarWithUpNavigation(toolbar)
    project_reports_swipe_to_refresh.apply {
      // The trigger distance comes from a dimension resource and is truncated to whole pixels.
      setDistanceToTriggerSync(resources.getDimension(R.dimen.swipeToRefreshLayoutTrigger).toInt())
      setOnRefreshListener { presenter.requestRefresh(true) }
    }

    with(project_reports_recycler_view) {
      this.adapter = this@ProjectReportsActivity.adapter
      layoutManager = LinearLayoutManager(this@ProjectReportsActivity, LinearLayoutManager.VERTICAL, false)
    }

    // Routes row taps to onItemClick and onItemPreClick below.
    adapter.mItemClickListener = this@ProjectReportsActivity

    project_reports_add_report_fab.setOnClickListener {
      showActionMenu()
    }
  }

  private fun showDeleteDialog(model: ProjectReportItemModel?, position: Int) {
    // A null model still opens the dialog with an empty title, and it is still passed as null to
    // presenter.deleteReport.
    val titleString = getString(R.string.projectReports_confirmDeletePrompt_title, model?.title.orEmpty())
    MaterialDialog
      .Builder(wrapWithTheme())
      .title(titleString)
      .content(R.string.projectReports_confirmDeletePrompt_body)
      .positiveText(R.string.projectReports_confirmDeletePrompt_positive)
      .negativeText(R.string.projectReports_confirmDeletePrompt_negative)
      .onPositive { _, _ -> presenter.deleteReport(model, position) }
      .show()
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Any result for request code 1337 triggers a refresh, whatever the result code.
    if (requestCode == 1337) presenter.requestRefresh(true)
  }

  override fun showConfirmation(
    actionPositive: () -> Unit,
    checkboxChecked: (checked: Boolean) -> Unit
  ) {
    MaterialDialog
      .Builder(wrapWithTheme())
      .title(R.string.save_report_confirmation_title)
      .content(R.string.save_report_confirmation_body)
      .positiveText(R.string.save_report_prompt_positive)
      .negativeText(R.string.save_report_prompt_negative)
      .checkBoxPrompt(
        getString(R.string.do_not_ask_again),
        false
      ) { _, checked -> checkboxChecked(checked) }
      .onPositive { _, _ -> actionPositive() }
      .show()
  }

  override fun onItemClick(view: View, position: Int): Boolean {
    // An out-of-range position, or an item that is not a ProjectReportItem, yields null and shows
    // an error alert instead of opening a preview.
    val item = adapter.currentItems.getOrNull(position) as? ProjectReportItem

    if (item == null) {
      alerts.handleError(null)
    } else {
      goToProjectReportPreview(ProjectReportPreviewBundle(
        projectId = presenter.bundle.projectId,
        reportId = item.model.id,
        title = item.model.title
      ))
    }
    return true
  }

  override fun onItemPreClick(view: View, position: Int): Boolean {
    // Only listen for "reportMoreActions" button.
    if (view.id != R.id.project_report_more_button) return false

    // model is null if getItem returns null or the item is not a ProjectReportItem; both actions
    // still receive it.
    val model = adapter.getItem(position)
      .let { it as? ProjectReportItem }
      ?.model

    val popupMenu = PopupMenu(this, view)
    menuInflater.inflate(R.menu.menu_projectreport_item_actions, popupMenu.menu)
    popupMenu.show()

    // Attaching the listener after show still works, because it fires only on a later user
    // selection.
    popupMenu.setOnMenuItemClickListener { item ->
      when (item.itemId) {
        R.id.menu_delete -> {
          showDeleteDialog(model, position)
        }
        R.id.menu_download -> {
          presenter.onReportDownloadClicked(model)
        }

        else -> return@setOnMenuItemClickListener false
      }
      return@setOnMenuItemClickListener true
    }
    return true
  }
}
