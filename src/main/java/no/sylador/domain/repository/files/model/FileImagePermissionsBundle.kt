/*
 * Carries a FileImage's removal permission, nullable and false by default.
 */
package no.sylador.domain.repository.files.model

import no.sylador.domain.repository.model.BaseModel

data class FileImagePermissionsBundle(
    val canRemove: Boolean? = false
) : BaseModel()
