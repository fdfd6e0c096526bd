/*
 * Wraps one required flag saying whether RFI is enabled.
 */
package no.sylador.domain.repository.projects.model

import no.sylador.domain.repository.model.BaseModel

data class RfiDetails(
    val enabled: Boolean
) : BaseModel()
