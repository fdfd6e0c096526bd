/*
 * Base class for WorkManager workers that decides whether a failed run should be retried. A
 * subclass passes the caught throwable and its run attempt count to shouldRetry, and can add a
 * veto block. The throwable is mapped to a status code through getStatusCode before it is tested.
 */
package no.sylador.util

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import timber.log.Timber
import no.sylador.core.extensions.StatusCode
import no.sylador.core.extensions.getStatusCode

abstract class BaseWorker(
        context: Context,
        workerParams: WorkerParameters
) : Worker(context, workerParams) {

    private val maxRunAttempts = 5

    /**
     * Retries only on 5xx codes (500–599) or the listed connection failures, and only while
     * runAttemptCount is below 5. A block returning true vetoes any retry.
     */
    fun shouldRetry(throwable: Throwable, runAttemptCount: Int, block: (throwable: Throwable) -> Boolean = { _ -> false }): Boolean {

        // Logging is skipped when no Timber tree is planted.
        if (Timber.treeCount() > 0) {
            Timber.e(throwable, "shouldRetry runAttemptCount = $runAttemptCount")
        }

        if (block(throwable))
            return false

        val statusCode = throwable.getStatusCode()
        // Example: a 503 at attempt 4 gives true. The same error at attempt 5 gives false, and so
        // does a 404 at attempt 0.
        return (
                statusCode.code >= StatusCode.INTERNAL_SERVER_ERROR.code
                        && statusCode.code < 600
                        || statusCode == StatusCode.UNKNOWN_HOST_EXCEPTION
                        || statusCode == StatusCode.SOCKET_TIMEOUT_EXCEPTION
                        || statusCode == StatusCode.SSL_EXCEPTION
                        || statusCode == StatusCode.CONNECTION_EXCEPTION
                        || statusCode == StatusCode.CONNECTION_TIMED_OUT
                ) && runAttemptCount < maxRunAttempts
    }
}
