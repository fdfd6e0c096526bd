/*
 * Response model, all fields nullable, pairing a blob's id, key and status with its resource's
 * status, type and id.
 */
package no.sylador.domain.repository.blobs.model

import no.sylador.domain.repository.model.BaseModel

data class UpdateBlobResourceResponse (
  val id: String?
  , val blobKey: String?
  , val status: BlobStatus?
  , val resourceStatus: BlobResourceStatus?
  , val resourceType: BlobResourceType?
  , val resourceId: String?
): BaseModel()
