/*
 * Holds only the cost visibility flag, which defaults to false and may be null.
 */
package no.sylador.domain.repository.change_requests.model

import no.sylador.domain.repository.model.BaseModel

data class SimpleChangeRequestPermissionsBundle(
        val canViewChangeRequestCost: Boolean? = false
) : BaseModel() {
}
