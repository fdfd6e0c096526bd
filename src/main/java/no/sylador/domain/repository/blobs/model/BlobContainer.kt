/*
 * Immutable container record owned by a userId; parentResourceId, resourceId and updatedAt may be
 * null, the rest required.
 */
package no.sylador.domain.repository.blobs.model

import org.joda.time.DateTime

data class BlobContainer(
    val id: String
  , val userId: String
  , val status: BlobResourceStatus
  , val parentResourceId: String?
  , val resourceId: String?
  , val createdAt: DateTime
  , val updatedAt: DateTime?
)
