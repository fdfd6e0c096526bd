/*
 * Sealed base of blob creation requests, letting a when over its subclasses be exhaustive.
 */
package no.sylador.domain.repository.blobs.model

import no.sylador.domain.repository.model.BaseModel

sealed class CreateBlobResourceRequest : BaseModel()
