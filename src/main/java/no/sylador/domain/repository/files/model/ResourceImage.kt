/*
 * Pairs a thumbnail and a large Image under one key; only permissionsBundle is mutable.
 */
package no.sylador.domain.repository.files.model

import no.sylador.domain.repository.model.BaseModel

data class ResourceImage(
    val key: String? = null,
    val thumbnail: Image? = null,
    val large: Image? = null,
    var permissionsBundle: ResourceImagePermissionsBundle? = null
) : BaseModel()
