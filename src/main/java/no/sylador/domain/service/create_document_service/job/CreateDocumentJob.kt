/*
 * Queues a network-bound, persisted job that runs createDocumentService.fetchDocumentDetails for
 * one document id and logs each stage to UploadQueueLogging. The queue calls onAdded once the job
 * is stored and onRun for each attempt. It calls onCancel when shouldReRunOnThrowable drops the
 * job or the retry limit is reached. A failed attempt marks the document failed and rethrows, so
 * BaseJob can decide on a retry.
 */
package no.sylador.domain.service.create_document_service.job

import com.birbit.android.jobqueue.Params
import timber.log.Timber
import no.sylador.core.component.AppComponent
import no.sylador.domain.service.create_document_service.CreateDocumentService
import no.sylador.service.upload_queue_notification_service.UploadQueueLogging

class CreateDocumentJob(
    private val documentId: Long,
    private val shouldNotifyUsers: Boolean
) : BaseJob(
    Params(1000)
        .requireNetwork()
        .addTags("create_document_job")
        .persist()
) {

    /**
     * Transient keeps these fields out of the persisted job, so inject must set them before
     * onAdded or onRun touches them, or lateinit access throws.
     */
    @Transient
    lateinit var createDocumentService: CreateDocumentService

    @Transient
    lateinit var uploadQueueNotificationServiceRelay: UploadQueueLogging

    override fun inject(applicationComponent: AppComponent) {
        applicationComponent.getCreateDocumentJob().injectMembers(this)
    }

    override fun onAdded() {
        if (Timber.treeCount() > 0) {
            Timber.d("onAdded($documentId)")
        }
        createDocumentService.cancelDocument(documentId)
        uploadQueueNotificationServiceRelay.logWarning(documentId.toString())
    }

    override fun onCancel(cancelReason: Int, throwable: Throwable?) {
        if (Timber.treeCount() > 0) {
            Timber.d("onCancel($cancelReason, $throwable)")
        }

        uploadQueueNotificationServiceRelay.logInfo(documentId.toString())

        // Errors from removal are only logged, so onCancel itself does not throw from this call.
        try {
            createDocumentService.removeDocument(documentId).blockingAwait()
        } catch (exception: Exception) {
            if (Timber.treeCount() > 0) {
                Timber.d("Updating status error $exception")
            }
        }
    }

    override fun onRun() {
        if (Timber.treeCount() > 0) {
            Timber.d("onRun($documentId)")
        }
        try {
            createDocumentService.fetchDocumentDetails(documentId, shouldNotifyUsers).blockingSubscribe()
            uploadQueueNotificationServiceRelay.logInfo(documentId.toString())
        } catch (error: Exception) {
            if (Timber.treeCount() > 0) {
                Timber.e(error, "onError($documentId)")
            }
            uploadQueueNotificationServiceRelay.logError(documentId.toString(), error)
            // This runs on every failed attempt, including ones that will be retried.
            createDocumentService.markDocumentFailed(documentId, error).blockingAwait()
            throw Throwable(error)
        }
    }

    /**
     * Caps attempts at three; past that the queue cancels the job and onCancel runs.
     */
    override fun getRetryLimit() = 3
}
