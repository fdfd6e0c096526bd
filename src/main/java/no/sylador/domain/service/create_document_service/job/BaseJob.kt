/*
 * Decides, for every job built on it, whether a failed run is retried or dropped. The job queue
 * passes each throwable from a run to shouldReRunOnThrowable. That method maps the throwable to a
 * status code through getStatusCode and returns either a cancel or an exponential backoff retry.
 * Subclasses implement inject from Injector to set their own dependencies.
 */
package no.sylador.domain.service.create_document_service.job

import com.birbit.android.jobqueue.Job
import com.birbit.android.jobqueue.Params
import com.birbit.android.jobqueue.RetryConstraint
import timber.log.Timber
import no.sylador.core.extensions.StatusCode
import no.sylador.core.extensions.getStatusCode
import no.sylador.core.injection.Injector
import java.io.FileNotFoundException

abstract class BaseJob(params: Params) : Job(params), Injector {

    override fun shouldReRunOnThrowable(throwable: Throwable, runCount: Int, maxRunCount: Int): RetryConstraint {
        val errorCode = throwable.getStatusCode()
        // Checking treeCount first skips building the interpolated message when no Timber tree is
        // planted.
        if (Timber.treeCount() > 0) {
            Timber.d("shouldReRunOnThrowable($throwable, $runCount, $maxRunCount) { error code $errorCode }")
        }

        // Only 4xx client errors that are not connection problems are cancelled
        return when {
            // Tested before the status code, so a missing file is dropped whatever code it maps
            // to.
            throwable is FileNotFoundException -> RetryConstraint.CANCEL.also {
                if (Timber.treeCount() > 0) {
                    Timber.d("shouldReRunOnThrowable cancel file not found exception")
                }
            }
            // For example, 404 is at least 400 and below 500 and matches none of the connection
            // codes, so it falls to the cancel branch. A 503 is retried after a delay that grows
            // from a 2000 ms base with runCount.
            errorCode.code < StatusCode.BAD_REQUEST.code ||
                    errorCode.code >= StatusCode.INTERNAL_SERVER_ERROR.code ||
                    errorCode == StatusCode.UNKNOWN_HOST_EXCEPTION ||
                    errorCode == StatusCode.SOCKET_TIMEOUT_EXCEPTION ||
                    errorCode == StatusCode.SSL_EXCEPTION ||
                    errorCode == StatusCode.CONNECTION_EXCEPTION ||
                    errorCode == StatusCode.CONNECTION_TIMED_OUT -> RetryConstraint.createExponentialBackoff(runCount, 2000).also {
                if (Timber.treeCount() > 0) {
                    Timber.d("shouldReRunOnThrowable retry")
                }
            }

            else -> RetryConstraint.CANCEL.also {
                if (Timber.treeCount() > 0) {
                    Timber.d("shouldReRunOnThrowable cancel because of unknown error")
                }
            }
        }
    }
}
