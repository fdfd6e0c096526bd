/*
 * Queues a persisted, network-bound job that runs createDocumentService.refreshDocumentDetails for
 * a document id, with the same lifecycle as CreateDocumentJob. The queue calls onAdded once the
 * job is stored, onRun per attempt, and onCancel when BaseJob or the three-attempt limit drops it.
 * It shares the create_document_job tag with CreateDocumentJob, so a lookup or cancel by tag
 * reaches both kinds.
 */
package no.sylador.domain.service.create_document_service.job

import com.birbit.android.jobqueue.Params
import timber.log.Timber
import no.sylador.core.component.AppComponent
import no.sylador.domain.service.create_document_service.CreateDocumentService
import no.sylador.service.upload_queue_notification_service.UploadQueueLogging
import java.util.concurrent.TimeUnit

class CreateNewDocumentRevisionJob(
    private val documentId: Long,
    private val shouldNotifyUsers: Boolean
) : BaseJob(
    Params(1000)
        .requireNetwork()
        .addTags("create_document_job")
        .persist()
) {

    /**
     * Transient leaves both fields out of the persisted form, so inject has to set them before the
     * queue calls any lifecycle method.
     */
    @Transient
    lateinit var createDocumentService: CreateDocumentService

    @Transient
    lateinit var uploadQueueNotificationServiceRelay: UploadQueueLogging

    override fun inject(applicationComponent: AppComponent) {
        applicationComponent.getCreateNewDocumentRevisionJob().injectMembers(this)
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

        try {
            // Waits at most one minute. On timeout, blockingAwait returns false rather than
            // throwing, and that result is not checked, so cancellation just proceeds.
            createDocumentService.removeDocument(documentId).blockingAwait(1L, TimeUnit.MINUTES)
        } catch (exception: Exception) {
            if (Timber.treeCount() > 0) {
                Timber.d("Cancel error $exception")
            }
        }
    }

    override fun onRun() {
        if (Timber.treeCount() > 0) {
            Timber.d("onRun($documentId)")
        }
        try {
            createDocumentService.refreshDocumentDetails(documentId, shouldNotifyUsers).blockingSubscribe()
            uploadQueueNotificationServiceRelay.logInfo(documentId.toString())
        } catch (error: Exception) {
            if (Timber.treeCount() > 0) {
                Timber.e(error, "onError($documentId)")
            }
            uploadQueueNotificationServiceRelay.logError(documentId.toString(), error)
            // Blocks until the failure is recorded; the wrapped rethrow then sends control to
            // shouldReRunOnThrowable.
            createDocumentService.markDocumentFailed(documentId, error).blockingAwait()
            throw Throwable(error)
        }
    }

    override fun getRetryLimit() = 3
}
