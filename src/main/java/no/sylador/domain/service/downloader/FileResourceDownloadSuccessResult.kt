/*
 * Success outcome of a file resource download: the content Uri, a status code, and the file name
 * and size when they are known.
 */
package no.sylador.domain.service.downloader

import android.net.Uri
import no.sylador.core.extensions.StatusCode

data class FileResourceDownloadSuccessResult(
    val fileName: String?,
    val fileSize: Long?,
    val contentUri: Uri,
    val statusCode: StatusCode,
) : FileResourceDownloadResult()
