/*
 * Mutable permission flags for one change request. Each flag is nullable but defaults to false, so
 * an unset flag reads false rather than null.
 */
package no.sylador.domain.repository.change_requests.model

import no.sylador.domain.repository.model.BaseModel

data class ChangeRequestDetailsPermissionsBundle(
        var canAcceptChangeRequest: Boolean? = false,
        var canRemoveChangeRequest: Boolean? = false,
        var canViewChangeRequestCost: Boolean? = false,
        var canHighlightChangeRequest: Boolean? = false
) : BaseModel()
