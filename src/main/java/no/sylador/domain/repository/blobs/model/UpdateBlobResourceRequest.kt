/*
 * Update payload with an optional new BlobStatus and an optional isLast flag.
 */
package no.sylador.domain.repository.blobs.model

import no.sylador.domain.repository.model.BaseModel

data class UpdateBlobResourceRequest (
  val status: BlobStatus?
  , val isLast: Boolean?
): BaseModel()
