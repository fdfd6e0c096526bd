package no.sylador.domain.data.local.db.dao.blobs

import org.joda.time.DateTime

/**
 * blobId and blobKey may be null, while the local file fields are always required.
 */
data class BlobEntity(
    val id: String,
    val blobContainerId: String,
    val status: BlobStatusEntity,
    val fileName: String,
    val filePath: String,
    val fileExtension: String,

    val blobId: String?,
    val blobKey: String?,

    val metaType: BlobMetaTypeEntity,
    val meta: String?,

    val createdAt: DateTime,
    val updatedAt: DateTime?
)
