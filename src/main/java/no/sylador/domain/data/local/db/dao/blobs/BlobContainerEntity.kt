package no.sylador.domain.data.local.db.dao.blobs

import org.joda.time.DateTime

/**
 * Always owned by userId; resourceId, parentResourceId and updatedAt may be null.
 */
data class BlobContainerEntity(
    val id: String,
    val userId: String,
    val status: BlobContainerStatusEntity,
    val resourceId: String?,
    val parentResourceId: String?,
    val createdAt: DateTime,
    val updatedAt: DateTime?
)
