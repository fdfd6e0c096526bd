/*
 * Wraps one non-null UploadStatus, UNKNOWN by default, as a request model.
 */
package no.sylador.domain.repository.files.model

import no.sylador.domain.repository.model.BaseModel

data class FileUploadStatusRequest(
    val status: UploadStatus = UploadStatus.UNKNOWN
) : BaseModel()
