/*
 * Performs one background blob upload for a blob id taken from the work input data. After
 * injecting its services, it blocks on the service's create-or-update call and reports success. On
 * any exception it logs the error and decides whether to retry. It then passes the blob back to
 * the service's enqueue call with the opposite of that decision, and returns retry or failure.
 */
package no.sylador.domain.service.blobs_uploading_service.worker

import android.content.Context
import androidx.work.WorkerParameters
import java.io.FileNotFoundException
import javax.inject.Inject
import no.sylador.App
import no.sylador.core.component.AppComponent
import no.sylador.domain.repository.model.BlobsUploadingException
import no.sylador.domain.service.blobs_uploading_service.BlobsUploadingService
import no.sylador.service.upload_queue_notification_service.UploadQueueLogging
import no.sylador.util.BaseWorker
import timber.log.Timber

class BlobsUploadingWorker(context: Context, private val workerParams: WorkerParameters) : BaseWorker(context, workerParams) {

    @Inject
    lateinit var blobsUploadingService: BlobsUploadingService
    @Inject
    lateinit var uploadQueueNotificationServiceRelay: UploadQueueLogging

    //*********************************************************************************************
    // Override
    //*********************************************************************************************

    override fun doWork(): Result {
        // Must run before the lateinit fields are used, or reading them throws an
        // uninitialized-property exception.
        inject(App.appComponent)

        // A missing id ends the work at once as a failure, with nothing logged or enqueued.
        val blobId = inputData.getString("KEY_WORK_MANAGER_BLOB_ID")
                ?: return Result.failure()

        uploadQueueNotificationServiceRelay.logWarning(blobId)

        return try {
            blobsUploadingService.createOrUpdateBlobResource(blobId)
                    .blockingAwait()

            uploadQueueNotificationServiceRelay.logInfo(blobId)

            Result.success()

        } catch (e: Exception) {

            uploadQueueNotificationServiceRelay.logError(blobId, e)

            // The predicate picks out a missing file or a BlobsUploadingException; shouldRetry
            // decides how that combines with the attempt count.
            val shouldRetry = shouldRetry(e, workerParams.runAttemptCount) {
                it is FileNotFoundException || it is BlobsUploadingException
            }

            // Errors from re-enqueueing are only logged, so they cannot replace the retry or
            // failure result chosen above.
            try {
                blobsUploadingService.enqueueUpload(blobId, !shouldRetry)
                        .blockingAwait()

            } catch (e: Exception) {
                Timber.d(e)
            }

            if (shouldRetry) Result.retry()
            else Result.failure()
        }
    }

    //*********************************************************************************************
    // Inject
    //*********************************************************************************************

    fun inject(applicationComponent: AppComponent) = applicationComponent
            .blobsUploadingWorker
            .injectMembers(this)
}
