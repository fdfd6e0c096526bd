/*
 * Identifies the project attached to a check-in by its id and name.
 */
package no.sylador.domain.repository.check_in_out.model

import no.sylador.domain.repository.model.BaseModel

data class ProjectInCheckIn(
    val id: String? = null,
    val name: String? = null
) : BaseModel()
