/*
 * Drives the project reports screen. Paging goes through a ListPresenter bound in onViewCreated,
 * and each API page is mapped into status-tagged list items. Paging callbacks reach the view only
 * while it is attached. A download passes through an offline-mode confirmation, a storage
 * permission check and a work request. A delete removes the row at the given position once the
 * server call succeeds, and permissionGranted is written by the confirmation dialog and read at
 * the end of downloadReport.
 */
package no.sylador.presentation.project_reports

import io.reactivex.Single
import no.sylador.R
import no.sylador.core.extensions.addDisposableTo
import no.sylador.core.extensions.orEmptyObservable
import no.sylador.core.mvp.MvpPresenter
import no.sylador.reports.ReportsApi
import no.sylador.data.users.UserRepository
import no.sylador.domain.repository.model.envelope.meta.Pagination
import no.sylador.domain.service.downloader.ResourceFileRequestReport
import no.sylador.domain.service.work.WorkRequestProvider
import no.sylador.manager.geofence.GeofenceMonitor
import no.sylador.util.ListPresenter
import no.sylador.util.PagedView
import no.sylador.util.providers.SchedulerProvider
import no.sylador.util.providers.StringProvider
import timber.log.Timber

class ProjectReportsPresenter(
    private val schedulerProvider: SchedulerProvider,
    private val stringProvider: StringProvider,
    private val reportsRepository: ReportsApi,
    private val usersRepository: UserRepository,
    private val workManagerService: WorkRequestProvider,
    private val connectivityProvider: GeofenceMonitor
) : MvpPresenter<ProjectReportsView, ProjectReportsBundle>(),
    PagedView<ProjectReportItem> {

    /**
     * Set from the checkbox callback of the offline confirmation; when true, downloadReport ends
     * by showing the offline warning and turning sync off.
     */
    private var permissionGranted: Boolean = false
    private val paginationManager = ListPresenter<ProjectReportItem>(schedulerProvider)

    override fun onViewCreated() {
        // The manager is bound first, so loadMore calls from scroll events reach a bound manager.
        paginationManager.bind(this, true)

        // A true scroll-state event asks the pagination manager for the next page; errors are only
        // logged.
        ifViewAttached { view ->
            view.getPlugin().getScrollStateEvents().orEmptyObservable()
                .observeOn(schedulerProvider.mainThread())
                .subscribe(
                    { if (it) paginationManager.loadMore() },
                    Timber::e
                ).addDisposableTo(disposables)
        }
    }

    override fun detachView() {
        paginationManager.unbind()
        super.detachView()
    }

    override fun requestRefresh(force: Boolean) {
        // The pagination manager refreshes first, then the base presenter handles the same
        // refresh.
        paginationManager.refresh(force)
        super.requestRefresh(force)
    }

    override fun loadPage(
        page: Int,
        pageSize: Int,
        query: String?
    ): Single<Pair<Pagination, List<ProjectReportItem>>> =
        fetchReports(page, pageSize)

    /**
     * The API call runs on the io scheduler and the map below runs on the main thread, which is
     * why it can call the view directly.
     */
    private fun fetchReports(
        page: Int?,
        pageSize: Int?
    ): Single<Pair<Pagination, List<ProjectReportItem>>> =
        reportsRepository.getReportsPage(bundle.projectId, page, pageSize)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .map { pair ->
                val reports = pair.first?.map { projectReport ->
                    val status = when {
                        // Status is picked in order: isGenerated true wins, then both flags
                        // explicitly false give GENERATING, then failed true gives FAILED, and
                        // anything else is UNKNOWN. For example, isGenerated null with failed
                        // false matches no branch and becomes UNKNOWN, and isGenerated false with
                        // failed null is UNKNOWN too.
                        projectReport.isGenerated ?: false ->
                            ProjectReportStatus.GENERATED

                        projectReport.isGenerated == false && projectReport.failed == false ->
                            ProjectReportStatus.GENERATING

                        projectReport.failed == true ->
                            ProjectReportStatus.FAILED

                        else ->
                            ProjectReportStatus.UNKNOWN
                    }

                    // A missing title or type becomes an empty string so the row binds text
                    // without null checks; the permissions bundle is passed as is, and the row
                    // hides its more button when it is null.
                    ProjectReportItem(
                        model = ProjectReportItemModel(
                            id = projectReport.id,
                            title = projectReport.title.orEmpty(),
                            type = projectReport.type.orEmpty(),
                            status = status,
                            reportPermissionsBundle = projectReport.permissionsBundle
                        )
                    )
                }

                // The view is only updated when the response carries a permission bundle, and each
                // null flag counts as false.
                pair.second?.permissionBundle?.let { permissions ->
                    ifViewAttached {
                        it.setSyncVisible(permissions.canGenerateReport ?: false)
                        it.setEmptyVisible(permissions.canGenerateDailyReport ?: false)
                        it.setLoading(permissions.canGenerateWeeklyReport ?: false)
                    }
                }

                (pair.second?.pagination ?: Pagination()) to reports.orEmpty()
            }

    /**
     * Replaces the plugin's items, whereas appendItems adds to them.
     */
    override fun showItems(items: List<ProjectReportItem>) {
        ifViewAttached { it.getPlugin().replaceItems(items) }
    }

    override fun appendItems(items: List<ProjectReportItem>) {
        ifViewAttached { it.getPlugin().addItems(items) }
    }

    override fun setLoadingVisibility(visible: Boolean) {
        ifViewAttached { it.setLoadingVisibility(visible) }
    }

    override fun setProgressItemVisibility(visible: Boolean) {
        ifViewAttached { it.setProgressVisible(visible) }
    }

    override fun setNoMoreLoadVisibility(visible: Boolean) {
        ifViewAttached {
            it.setNoMoreLoadVisibility(visible)
        }
    }

    override fun setNothingFoundVisibility(visible: Boolean) {
        ifViewAttached { it.setNothingFoundVisibility(visible) }
    }

    /**
     * The download waits for the confirmation's positive action only when offline mode is on and
     * there is no active connection; otherwise it starts at once.
     */
    fun onReportDownloadClicked(reportItemModel: ProjectReportItemModel?) {
        val offlineModeEnabled = usersRepository.isOfflineModeEnabled()

        // Offline mode without connectivity: the user confirms before the download starts
        if (!connectivityProvider.isActive() && offlineModeEnabled) {
            ifViewAttached {
                it.showConfirmation(
                    {
                        downloadReport(reportItemModel)
                    },
                    { checked ->
                        permissionGranted = checked
                    }
                )
            }
        } else {
            downloadReport(reportItemModel)
        }
    }

    /**
     * The row at itemPosition is removed only after the delete succeeds; a failure goes to
     * handleError and leaves the list as it is.
     */
    fun deleteReport(reportItemModel: ProjectReportItemModel?, itemPosition: Int) {
        reportsRepository.deleteReport(
            bundle.projectId,
            reportItemModel?.id.orEmpty()
        )
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .subscribe(
                { ifViewAttached { it.getPlugin().removeItem(itemPosition) } },
                { handleError(it) }
            ).addDisposableTo(disposables)
    }

    fun downloadReport(reportItemModel: ProjectReportItemModel?) {
        // A null model is reported through handleError with no throwable, and nothing is
        // downloaded.
        if (reportItemModel == null) {
            handleError(null)
            return
        }

        ifViewAttached {
            it.alerts?.showDownloadingConfirmationMessage(1)
        }

        val resourceFileRequest = ResourceFileRequestReport(
            projectId = bundle.projectId,
            reportId = reportItemModel.id,
            name = reportItemModel.title
        )

        val writeStorageConfirmation =
            stringProvider.getString(R.string.gdpr_write_external_storage_confirmation)

        // The work request is created only in the granted callback, so a denied permission starts
        // no download; the returned disposable is added to the presenter's disposables.
        ifViewAttached {
            it.checkReadWriteExternalPermissions(
                errorMessage = writeStorageConfirmation,
                granted = { workManagerService.createSyncRequest(resourceFileRequest) }
            ).addDisposableTo(disposables)
        }

        // This check runs right after the permission request is issued and uses the flag last set
        // by the confirmation checkbox.
        if (permissionGranted) {
            showDownloadWarning()
        }
    }

    private fun showDownloadWarning() {
        ifViewAttached {
            it.alerts?.showSnackbar(
                stringProvider.getString(R.string.sync_resources_does_not_work_with_offline_mode)
            )
        }

        // Besides the snackbar, the warning also turns sync off for the user.
        usersRepository.setSyncEnabled(false)
    }
}
