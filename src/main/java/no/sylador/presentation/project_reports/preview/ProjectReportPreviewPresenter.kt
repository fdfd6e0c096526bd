/*
 * Loads a report's preview link and starts its download for the preview screen. When the view is
 * created, it fetches the report's SAS data on the io scheduler and passes a PdfPreviewBundle to
 * the view on the main thread. A download click either goes straight to downloadReport or first
 * opens a confirmation dialog, whose checkbox sets dontAskAgain. downloadReport enqueues a sync
 * work request once storage permissions are granted.
 */
package no.sylador.presentation.project_reports.preview

import no.sylador.R
import no.sylador.core.extensions.addDisposableTo
import no.sylador.core.mvp.MvpPresenter
import no.sylador.reports.ReportsApi
import no.sylador.data.users.UserRepository
import no.sylador.domain.service.downloader.ResourceFileRequestReport
import no.sylador.domain.service.work.WorkRequestProvider
import no.sylador.manager.geofence.GeofenceMonitor
import no.sylador.presentation.project_documents.document_preview.PdfPreviewBundle
import no.sylador.util.providers.SchedulerProvider
import no.sylador.util.providers.StringProvider

class ProjectReportPreviewPresenter(
        private val reportsRepository: ReportsApi,
        private val usersRepository: UserRepository,
        private val workManagerService: WorkRequestProvider,
        private val schedulerProvider: SchedulerProvider,
        private val stringProvider: StringProvider,
        private val connectivityProvider: GeofenceMonitor
) : MvpPresenter<ProjectReportPreviewView, ProjectReportPreviewBundle>() {

    /**
     * Holds the dialog checkbox state; it stays false until the user ticks the box.
     */
    private var dontAskAgain = false

    override fun onViewCreated() {
        loadReportPreview()
    }

    fun loadReportPreview() {
        // Errors go to handleError, and the subscription is added to disposables so it is disposed
        // with the presenter.
        reportsRepository.getReportSas(bundle.projectId, bundle.reportId)
                .map { PdfPreviewBundle(it.url ?: "", it.key) }
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .subscribe({ previewBundle ->
                    ifViewAttached { it.showReport(previewBundle) }
                }, { error ->
                    handleError(error)
                })
                .addDisposableTo(disposables)
    }

    fun reportDownloadClicked() {
        val offlineModeEnabled = usersRepository.isOfflineModeEnabled()
        val isServiceActive = connectivityProvider.isActive()
        // The dialog appears only when offline mode is on and the monitor is inactive; every other
        // combination downloads right away.
        if (!isServiceActive && offlineModeEnabled) {
            ifViewAttached { view ->
                view.showShareDialog(
                        { downloadReport(bundle.reportId, bundle.title) },
                        { checked -> dontAskAgain = checked }
                )
            }
        } else {
            downloadReport(bundle.reportId, bundle.title)
        }
    }

    private fun downloadReport(reportId: String, title: String) {
        // Shows the downloading message before the permission check, so it appears even if
        // permission is later refused.
        ifViewAttached { it.alerts?.showDownloadingConfirmationMessage(1) }
        val request = ResourceFileRequestReport(bundle.projectId, reportId, title)

        val permissionsMessage = stringProvider.getString(R.string.permission_message)
        ifViewAttached {
            // The sync request is created only in the granted callback, so nothing is enqueued
            // without read and write storage permission.
            it.checkReadWriteExternalPermissions(
                    errorMessage = permissionsMessage,
                    granted = { workManagerService.createSyncRequest(request) })
                    .addDisposableTo(disposables)
        }
        // Runs only after the user has ticked the dialog checkbox, since no other code sets
        // dontAskAgain to true.
        if (dontAskAgain) showDownloadStartedMessage()
    }

    private fun showDownloadStartedMessage() {
        ifViewAttached {
            it.alerts?.showSnackbar(stringProvider.getString(R.string.start_offline_mode_message))
        }
        // Besides showing the snackbar, this turns sync off in the user repository.
        usersRepository.setSyncEnabled(false)
    }
}
