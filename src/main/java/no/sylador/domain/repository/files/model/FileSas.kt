/*
 * Holds a file id, file key and upload URL, all nullable and null by default.
 */
package no.sylador.domain.repository.files.model

import no.sylador.domain.repository.model.BaseModel

data class FileSas(
    val fileId: String? = null,
    val fileKey: String? = null,
    val uploadUrl: String? = null
) : BaseModel()
