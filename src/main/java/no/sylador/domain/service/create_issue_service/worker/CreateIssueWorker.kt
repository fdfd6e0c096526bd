/*
 * Runs as a WorkManager job that reads a blob container id from its input data, loads the matching
 * record through CreateIssueGateway and creates the issue for its project and checklist item.
 * Dependencies are injected at the start of doWork. On failure it asks shouldRetry whether to try
 * again and records that choice through updateIssueStatus. It then returns retry or failure to
 * WorkManager to match.
 */
package no.sylador.domain.service.create_issue_service.worker

import android.content.Context
import androidx.work.WorkerParameters
import com.google.gson.Gson
import timber.log.Timber
import no.sylador.App
import no.sylador.core.component.AppComponent
import no.sylador.domain.repository.model.BlobsUploadingException
import no.sylador.domain.service.create_issue_service.CreateIssueGateway
import no.sylador.service.upload_queue_notification_service.UploadQueueLogging
import no.sylador.util.BaseWorker
import java.io.FileNotFoundException

class CreateIssueWorker(
    context: Context,
    private val workerParameters: WorkerParameters
) : BaseWorker(context, workerParameters) {

    @Transient
    lateinit var createIssueService: CreateIssueGateway

    @Transient
    lateinit var uploadQueueNotificationServiceRelay: UploadQueueLogging

    @Transient
    lateinit var gson: Gson

    override fun doWork(): Result {
        injectComponent(App.appComponent)

        val blobContainerId = inputData.getString("KEY_WORK_MANAGER_BLOB_CONTAINER_ID")
        // Without an id there is nothing to load, so the work fails at once and is not retried.
        if (blobContainerId == null) {
            return Result.failure()
        } else {
            return try {
                val blobContainer = createIssueService.getIssue(blobContainerId).blockingGet()
                val issueId = blobContainer.issueId
                val checklistItemId = blobContainer.checklistItemId
                val projectId = blobContainer.projectId

                // A record with a blank issue or checklist item id, or no project id, skips
                // creation but still reports success.
                if (!issueId.isNullOrBlank() && !checklistItemId.isNullOrBlank() && projectId != null) {
                    createIssueService.createIssue(projectId, issueId, checklistItemId).blockingAwait()
                }

                Result.success()
            } catch (exception: Exception) {
                // The lambda marks FileNotFoundException and BlobsUploadingException for
                // shouldRetry, which also receives WorkManager's attempt count.
                val shouldRetry = shouldRetry(exception, workerParameters.runAttemptCount) { error ->
                    error is FileNotFoundException ||
                            error is BlobsUploadingException
                }

                try {
                    // The stored status gets the inverse of shouldRetry. If saving it fails, the
                    // error is only logged, so the result below is still returned.
                    createIssueService.updateIssueStatus(blobContainerId, !shouldRetry).blockingAwait()
                } catch (exception: Exception) {
                    Timber.e(exception)
                }

                return if (shouldRetry) {
                    Result.retry()
                } else {
                    Result.failure()
                }
            }
        }
    }

    fun injectComponent(applicationComponent: AppComponent) {
        applicationComponent.getCreateIssueWorker().inject(this)
    }
}
