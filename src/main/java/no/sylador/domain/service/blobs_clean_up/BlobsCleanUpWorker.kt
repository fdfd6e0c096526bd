/*
 * Runs as a WorkManager job that cleans up blobs. It injects BlobsUploadingService from the app
 * component, then blocks until cleanUp completes. The outcome becomes success, retry or failure.
 */
package no.sylador.domain.service.blobs_clean_up

import android.content.Context
import androidx.work.WorkerParameters
import javax.inject.Inject
import no.sylador.App
import no.sylador.core.component.AppComponent
import no.sylador.domain.service.blobs_uploading_service.BlobsUploadingService
import no.sylador.util.BaseWorker

class BlobsCleanUpWorker(
  context: Context,
  private val workerParams: WorkerParameters
) : BaseWorker(context, workerParams) {

  @Transient
  @Inject lateinit var blobsUploadingService: BlobsUploadingService

  override fun doWork(): Result {
    // Must run before blobsUploadingService is read, or the lateinit access throws.
    injectDependencies(App.appComponent)

    return try {
      // Clean up blobs
      blobsUploadingService.cleanUp()
        .blockingAwait()
      Result.success()
    } catch (e: Exception) {
      // shouldRetry weighs the exception against how many times this work has already run.
      if (shouldRetry(e, workerParams.runAttemptCount)) {
        Result.retry()
      } else {
        Result.failure()
      }
    }
  }

  fun injectDependencies(applicationComponent: AppComponent) {
    applicationComponent.blobsCleanUp.injectMembers(this)
  }

}
