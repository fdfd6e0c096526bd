package no.sylador.domain.service.create_document_service.job

import com.birbit.android.jobqueue.Params
import i.a.a_2
import no.sylador.core.component.AppComponent
import no.sylador.domain.service.create_document_service.CreateDocumentService
import no.sylador.service.upload_queue_notification_service.UploadQueueLogging
import java.util.concurrent.TimeUnit

/**
 * Same lifecycle, tag, priority and retry cap as CreateDocumentJob, but onRun calls
 * refreshDocumentDetails instead of fetchDocumentDetails.
 */
class CreateNewDocumentRevisionJob(
    private val documentId: Long,
    private val shouldNotifyUsers: Boolean
) : BaseJob(
    Params(1000)
        .requireNetwork()
        .addTags("create_document_job")
        .persist()
) {

    @Transient
    lateinit var createDocumentService: CreateDocumentService

    @Transient
    lateinit var uploadQueueNotificationServiceRelay: UploadQueueLogging

    override fun inject(applicationComponent: AppComponent) {
        // This uses getCreateDocumentJob, while CreateDocumentJob injects through
        // getCreateDocumentJobs.
        applicationComponent.getCreateDocumentJob().inject(this)
    }

    override fun onAdded() {
        if (a_2.h() > 0) {
            a_2.a("onAdded($documentId)")
        }
        // This runs when the job is queued, before any onRun.
        createDocumentService.cancelDocument(documentId)
        uploadQueueNotificationServiceRelay.logWarning(documentId.toString())
    }

    override fun onCancel(cancelReason: Int, throwable: Throwable?) {
        if (a_2.h() > 0) {
            a_2.a("onCancel($cancelReason, $throwable)")
        }

        uploadQueueNotificationServiceRelay.logInfo(documentId.toString())

        // Errors here are logged and swallowed, so the cancel callback always completes.
        try {
            createDocumentService.removeDocument(documentId).h(1L, TimeUnit.MINUTES)
        } catch (exception: Exception) {
            if (a_2.h() > 0) {
                a_2.a("Cancel error $exception")
            }
        }
    }

    override fun onRun() {
        if (a_2.h() > 0) {
            a_2.a("onRun($documentId)")
        }
        try {
            // The refresh stream runs on the job's own thread before the success log.
            createDocumentService.refreshDocumentDetails(documentId, shouldNotifyUsers).blockingSubscribe()
            uploadQueueNotificationServiceRelay.logInfo(documentId.toString())
        } catch (error: Exception) {
            if (a_2.h() > 0) {
                a_2.e(error, "onError($documentId)")
            }
            uploadQueueNotificationServiceRelay.logError(documentId.toString(), error)
            // The failure is stored on every failed run, even one that will be retried, and is
            // then rethrown for BaseJob to classify.
            createDocumentService.markDocumentFailed(documentId, error).g()
            throw Throwable(error)
        }
    }

    /**
     * At most 3 runs in total.
     */
    override fun getRetryLimit() = 3
}
