/*
 * Immutable value type for one blob, tied to its container by blobContainerId; only blobId,
 * blobKey and updatedAt may be null.
 */
package no.sylador.domain.repository.blobs.model

import no.sylador.domain.repository.model.BlobMeta
import org.joda.time.DateTime

data class Blob(
    val id: String
  , val blobContainerId: String
  , val status: BlobStatus
  , val fileName: String
  , val filePath: String
  , val fileExtension: String
  , val blobId: String?
  , val blobKey: String?
  , val type: BlobResourceType
  , val meta: BlobMeta
  , val createdAt: DateTime
  , val updatedAt: DateTime?
)
