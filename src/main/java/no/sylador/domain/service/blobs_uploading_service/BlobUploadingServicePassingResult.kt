/*
 * Holds a value of any type together with a blob, its container and a token string, so they can be
 * passed as one immutable result.
 */
package no.sylador.domain.service.blobs_uploading_service

import no.sylador.domain.repository.blobs.model.Blob
import no.sylador.domain.repository.blobs.model.BlobContainer

data class BlobUploadingServicePassingResult<T>(val data: T,
                                                val blob: Blob,
                                                val container: BlobContainer,
                                                val token: String)
