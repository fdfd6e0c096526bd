/*
 * One file variant: URL, status, extension, key and FileSize. ResourceImage holds a thumbnail and
 * a large one.
 */
package no.sylador.domain.repository.files.model

import no.sylador.domain.repository.model.BaseModel

data class Image(
    val url: String? = null,
    val status: FileStatus? = FileStatus.UNKNOWN,
    val extension: FileExtension? = FileExtension.UNKNOWN,
    val key: String? = null,
    val size: FileSize? = null
) : BaseModel()
