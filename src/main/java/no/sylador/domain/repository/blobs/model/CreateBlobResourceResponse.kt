/*
 * Reply to blob creation: id, upload URL, BlobStatus and extension, all nullable.
 */
package no.sylador.domain.repository.blobs.model

import no.sylador.domain.repository.model.BaseModel

data class CreateBlobResourceResponse(
    val id: String?,
    val uploadUrl: String?,
    val status: BlobStatus?,
    val fileExtension: String?,
) : BaseModel()
