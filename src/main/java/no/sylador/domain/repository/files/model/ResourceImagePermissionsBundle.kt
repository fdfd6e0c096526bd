/*
 * Removal permission for a ResourceImage, nullable and false by default.
 */
package no.sylador.domain.repository.files.model

import no.sylador.domain.repository.model.BaseModel

data class ResourceImagePermissionsBundle(
    val canRemove: Boolean? = false
) : BaseModel()
