/*
 * Wraps one required flag saying whether submittals are enabled.
 */
package no.sylador.domain.repository.projects.model

import no.sylador.domain.repository.model.BaseModel

data class SubmittalsDetails(
    val enabled: Boolean
) : BaseModel()
