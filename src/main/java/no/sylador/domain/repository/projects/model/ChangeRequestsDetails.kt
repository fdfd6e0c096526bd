package no.sylador.domain.repository.projects.model

import no.sylador.domain.repository.model.BaseModel

/**
 * As a data class, equality and copy() cover all three fields, including isEnabled.
 */
data class ChangeRequestsDetails(
        val isEnabled: Boolean,
        val changeRequestsCount: Int,
        val pendingChangeRequestsCount: Int
) : BaseModel()
