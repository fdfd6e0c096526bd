/*
 * Failure outcome of a file resource download, carrying the status code and the thrown error.
 */
package no.sylador.domain.service.downloader

import no.sylador.core.extensions.StatusCode

data class FileResourceDownloadFailureResult(
    val statusCode: StatusCode,
    val throwable: Throwable,
) : FileResourceDownloadResult()
