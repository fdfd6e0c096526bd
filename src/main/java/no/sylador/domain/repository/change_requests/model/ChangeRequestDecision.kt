/*
 * Value-equal wrapper that holds the nullable status slug chosen for a decision.
 */
package no.sylador.domain.repository.change_requests.model

import no.sylador.domain.repository.model.BaseModel

data class ChangeRequestDecision(
        val statusSlug: String?
) : BaseModel()
