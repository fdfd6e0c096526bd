/*
 * Turns app requests into WorkManager jobs. Each method builds a constraint set and a work request
 * for one worker class, puts any input into the request's Data, and enqueues it on the shared
 * WorkManager, returning the Operation that tracks the enqueue. Every job except blob clean-up
 * needs a connected network. The offline projects update runs both as a daily unique periodic job
 * and as a one-time unique job, and both carry the tag that createUploadRequest cancels. Only the
 * offline projects and offline documents jobs are unique with KEEP; the other methods enqueue a
 * new job on every call.
 */
package no.sylador.domain.service.work

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.Operation
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.google.gson.Gson
import java.util.concurrent.TimeUnit
import no.sylador.domain.repository.blobs.model.BlobContainerWithAllBlobs
import no.sylador.domain.service.blobs_clean_up.BlobsCleanUpWorker
import no.sylador.domain.service.blobs_uploading_service.worker.BlobsUploadingWorker
import no.sylador.domain.service.create_issue_service.worker.CreateIssueWorker
import no.sylador.domain.service.documents.worker.MakeDocumentAvailableOfflineDocumentRequest
import no.sylador.domain.service.documents.worker.MakeDocumentAvailableOfflineWorker
import no.sylador.domain.service.documents.worker.UpdateOfflineDocumentsRequest
import no.sylador.domain.service.documents.worker.UpdateOfflineDocumentsWorker
import no.sylador.domain.service.downloader.ResourceFileRequest
import no.sylador.domain.service.files_downloader_service.worker.DownloadFileWorker
import no.sylador.domain.service.offline_projects_update.OfflineProjectsUpdateWorker

class WorkManagerScheduler(private val workManager: WorkManager, gson: Gson) :
    WorkRequestProvider {


    // Cancels the unique offline projects update work
    override fun createUploadRequest(): Operation {
        // Cancels all work carrying this tag, which both createCleanupRequest
        // and createPeriodicRequest add.
        return workManager
            .cancelAllWorkByTag("OfflineProjectsUpdateWorker")
    }

    /**
     * The returned Operations follow the order of the blobs, one per blob id.
     */
    override fun createPendingRequests(
        blobContainerWithAllBlobs: BlobContainerWithAllBlobs
    ): List<Operation> {
        // Enqueues one independent upload per blob, so one failing blob does not hold back the
        // others. An empty blob list enqueues nothing and returns an empty list.
        return blobContainerWithAllBlobs.blobs.map { missingIds ->
            enqueueBlobUpload(missingIds.id)
        }
    }

    /**
     * With KEEP, a call made while the named periodic job already exists changes nothing, so its
     * 24-hour schedule is not restarted. Once createUploadRequest has cancelled the job by tag,
     * the next call enqueues a fresh one.
     */
    override fun createCleanupRequest():Operation{
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        // The 5-minute flex lets each run fall within the last 5 minutes of every 24-hour period.
        // A retried run waits 30 seconds, then about 60, then 120, doubling each time.
        val periodicWorkRequest =
            PeriodicWorkRequest.Builder(OfflineProjectsUpdateWorker::class.java, 24, TimeUnit.HOURS,
                5, TimeUnit.MINUTES)
                .addTag("OfflineProjectsUpdateWorker")
                .setConstraints(constraints)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30, TimeUnit.SECONDS)
                .build()

        return workManager
            .enqueueUniquePeriodicWork(
                "OfflineProjectsUpdateWorker",
                ExistingPeriodicWorkPolicy.KEEP,
                periodicWorkRequest
            )
    }

    /**
     * Not unique: every call adds another clean-up job, and because no network is required it can
     * run offline.
     */
    override fun createRetryRequest():Operation {
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.NOT_REQUIRED)
            .build()

        // Retries back off exponentially from 10 seconds, so the waits are about 10, 20, then 40
        // seconds.
        val uploadRequest = OneTimeWorkRequest.Builder(BlobsCleanUpWorker::class.java)
            .addTag("BlobsCleanUpWorker")
            .setConstraints(constraints)
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10, TimeUnit.SECONDS)
            .build()

        return workManager.enqueue(uploadRequest)
    }

    override fun createProjectRequest(blobContainerId:String)
    :Operation{

        // CreateIssueWorker must read the container id under this exact key. The builder is only
        // built when it is passed to setInputData.
        val data = Data.Builder()
        data.putString(
            "KEY_WORK_MANAGER_BLOB_CONTAINER_ID",
            blobContainerId
        )

        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()


        val uploadRequest = OneTimeWorkRequest.Builder(CreateIssueWorker::class.java)
            .addTag("CreateIssueWorker")
            .setInputData(data.build())
            .setConstraints(constraints)
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10, TimeUnit.SECONDS)
            .build()

        return workManager.enqueue(uploadRequest)
    }

    /**
     * The input is encoded by the worker's own toInputData, so the keys match what
     * DownloadFileWorker reads. No backoff is set, so WorkManager's default retry policy applies.
     */
    override fun createSyncRequest(resourceFileRequest:
                                   ResourceFileRequest)
    : Operation{

        val data =
            DownloadFileWorker.toInputData(
                resourceFileRequest
            )

        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        // A 500-nanosecond initial delay is far below a millisecond, so the job starts as soon as
        // the network constraint allows.
        val uploadRequest =
            OneTimeWorkRequest.Builder(DownloadFileWorker::class.java)
                .addTag("DownloadFileWorker")
                .setInputData(data)
                .setConstraints(constraints)
                .setInitialDelay(500, TimeUnit.NANOSECONDS)
                .build()


        return workManager.enqueue(uploadRequest)
    }

    /**
     * The unique name differs from the periodic job's, so this one-time run and the daily job can
     * both be queued. KEEP ignores further calls while this one is pending or running.
     */
    override fun createPeriodicRequest():Operation{

        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        val uploadRequest =
            OneTimeWorkRequest.Builder(OfflineProjectsUpdateWorker::class.java)
            .addTag("OfflineProjectsUpdateWorker")
            .setConstraints(constraints)
            .setInitialDelay(500, TimeUnit.NANOSECONDS)
            .build()


        return workManager.enqueueUniqueWork(
            "OfflineProjectsUpdateWorkerOneTime",
            ExistingWorkPolicy.KEEP, uploadRequest)
    }

    /**
     * With KEEP, a call made while an earlier update is pending or running is dropped together
     * with its request data, so that request is not processed by this call.
     */
    override fun createDocumentRequest(updateOfflineDocumentsRequest:
                                       UpdateOfflineDocumentsRequest):Operation{



        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        val uploadRequest =
            OneTimeWorkRequest.Builder(UpdateOfflineDocumentsWorker::class.java)
                .addTag("UpdateOfflineDocumentsWorker")
                .setInputData(UpdateOfflineDocumentsWorker.toData(
                    updateOfflineDocumentsRequest)
                )
                .setConstraints(constraints)
                .setInitialDelay(500, TimeUnit.NANOSECONDS)
                .build()


        return workManager.enqueueUniqueWork("OfflineDocumentsUpdateWorker",
            ExistingWorkPolicy.KEEP, uploadRequest)
    }

    /**
     * Not unique, so each call enqueues its own job, even for a request that is already queued.
     */
    override fun createFileRequest(data:
                                   MakeDocumentAvailableOfflineDocumentRequest):
            Operation {



        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        val uploadRequest =
            OneTimeWorkRequest.Builder(MakeDocumentAvailableOfflineWorker::class.java)
                .addTag("MakeDocumentAvailableOfflineWorker")
                .setInputData(MakeDocumentAvailableOfflineWorker
                    .toData(data))
                .setConstraints(constraints)
                .setInitialDelay(500, TimeUnit.NANOSECONDS)
                .build()


        return workManager.enqueue(uploadRequest)
    }

    /**
     * Also callable outside the interface; createPendingRequests calls it once per blob. The blob
     * id is stored under KEY_WORK_MANAGER_BLOB_ID for BlobsUploadingWorker, and failed runs retry
     * with exponential backoff starting at 10 seconds.
     */
    fun enqueueBlobUpload(blobId: String): Operation {

        val data = Data.Builder()
        data.putString(
            "KEY_WORK_MANAGER_BLOB_ID",
            blobId
        )

        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()


        val uploadRequest = OneTimeWorkRequest.Builder(BlobsUploadingWorker::class.java)
            .addTag("BlobsUploadingWorker")
            .setInputData(data.build())
            .setConstraints(constraints)
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10, TimeUnit.SECONDS)
            .build()

        return workManager.enqueue(uploadRequest)
    }

}
