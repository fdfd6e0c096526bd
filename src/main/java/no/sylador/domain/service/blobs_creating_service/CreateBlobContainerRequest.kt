/*
 * Describes a blob container to create from resource and parent ids, a resource type and files.
 */
package no.sylador.domain.service.blobs_creating_service

import no.sylador.domain.repository.blobs.model.BlobResourceType
import no.sylador.domain.repository.model.BaseModel

class CreateBlobContainerRequest(
  val resourceId: String,
  val parentResourceId: String,
  val blobFiles: List<BlobFile>,
  val resourceType: BlobResourceType
): BaseModel()
