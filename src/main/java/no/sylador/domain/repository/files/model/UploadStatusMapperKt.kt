/*
 * Maps a domain upload status to the remote one by name; any status without an explicit branch
 * falls through else to UNKNOWN.
 */
package no.sylador.domain.repository.files.model

import no.sylador.domain.data.remote.endpoint.files.model.RemoteUploadStatus

fun UploadStatus.toRemoteUploadStatus() = when (this) {
    UploadStatus.UPLOADING -> RemoteUploadStatus.UPLOADING
    UploadStatus.UPLOADING_ERROR -> RemoteUploadStatus.UPLOADING_ERROR
    UploadStatus.UPLOADED -> RemoteUploadStatus.UPLOADED
    UploadStatus.PROCESSED -> RemoteUploadStatus.PROCESSED
    else -> RemoteUploadStatus.UNKNOWN
}
