/*
 * Translates blob status between the domain BlobStatus, the stored BlobStatusEntity, the wire
 * RemoteBlobStatus and the coarser FileStatus. The six named states UPLOADING, UPLOADED, PENDING,
 * PROCESSING, ERROR and CANCELED map one to one across the first three types, so they survive a
 * round trip. Null and any other value collapse to UNKNOWN.
 */
package no.sylador.domain.repository.blobs.model

import no.sylador.domain.data.local.db.dao.blobs.BlobStatusEntity
import no.sylador.domain.data.remote.endpoint.blobs.model.RemoteBlobStatus
import no.sylador.domain.repository.files.model.FileStatus

/**
 * The receiver is nullable, so a null status is stored as UNKNOWN rather than failing.
 */
fun BlobStatus?.toBlobStatusEntity(): BlobStatusEntity {
    return when (this) {
        BlobStatus.UPLOADING -> BlobStatusEntity.UPLOADING
        BlobStatus.UPLOADED -> BlobStatusEntity.UPLOADED
        BlobStatus.PENDING -> BlobStatusEntity.PENDING
        BlobStatus.PROCESSING -> BlobStatusEntity.PROCESSING
        BlobStatus.ERROR -> BlobStatusEntity.ERROR
        BlobStatus.CANCELED -> BlobStatusEntity.CANCELED
        else -> BlobStatusEntity.UNKNOWN
    }
}

/**
 * Collapses to three file states: UPLOADING, PENDING and PROCESSING become PROCESSING, UPLOADED
 * becomes DONE, and ERROR, CANCELED and UNKNOWN all become FileStatus.UNKNOWN.
 */
fun BlobStatus.toFileStatus(): FileStatus {
    return when (this) {
        BlobStatus.UPLOADING -> FileStatus.PROCESSING
        BlobStatus.UPLOADED -> FileStatus.DONE
        BlobStatus.PENDING -> FileStatus.PROCESSING
        BlobStatus.PROCESSING -> FileStatus.PROCESSING
        else -> FileStatus.UNKNOWN
    }
}

fun BlobStatusEntity?.toBlobStatus(): BlobStatus {
    return when (this) {
        BlobStatusEntity.UPLOADING -> BlobStatus.UPLOADING
        BlobStatusEntity.UPLOADED -> BlobStatus.UPLOADED
        BlobStatusEntity.PENDING -> BlobStatus.PENDING
        BlobStatusEntity.PROCESSING -> BlobStatus.PROCESSING
        BlobStatusEntity.ERROR -> BlobStatus.ERROR
        BlobStatusEntity.CANCELED -> BlobStatus.CANCELED
        else -> BlobStatus.UNKNOWN
    }
}

/**
 * Takes a nullable status, so a response without one yields UNKNOWN.
 */
fun toBlobStatus(status: RemoteBlobStatus?): BlobStatus {
    return when (status) {
        RemoteBlobStatus.UPLOADING -> BlobStatus.UPLOADING
        RemoteBlobStatus.UPLOADED -> BlobStatus.UPLOADED
        RemoteBlobStatus.PENDING -> BlobStatus.PENDING
        RemoteBlobStatus.PROCESSING -> BlobStatus.PROCESSING
        RemoteBlobStatus.ERROR -> BlobStatus.ERROR
        RemoteBlobStatus.CANCELED -> BlobStatus.CANCELED
        else -> BlobStatus.UNKNOWN
    }
}

/**
 * Null maps to UNKNOWN. A caller that wants to leave the field out must check for null first, as
 * UpdateBlobResourceRequest.toRemote does.
 */
fun toRemoteBlobStatus(status: BlobStatus?): RemoteBlobStatus {
    return when (status) {
        BlobStatus.UPLOADING -> RemoteBlobStatus.UPLOADING
        BlobStatus.UPLOADED -> RemoteBlobStatus.UPLOADED
        BlobStatus.PENDING -> RemoteBlobStatus.PENDING
        BlobStatus.PROCESSING -> RemoteBlobStatus.PROCESSING
        BlobStatus.ERROR -> RemoteBlobStatus.ERROR
        BlobStatus.CANCELED -> RemoteBlobStatus.CANCELED
        else -> RemoteBlobStatus.UNKNOWN
    }
}
