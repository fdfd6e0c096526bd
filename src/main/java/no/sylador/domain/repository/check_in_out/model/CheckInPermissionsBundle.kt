/*
 * Carries one optional view flag, which defaults to null when omitted.
 */
package no.sylador.domain.repository.check_in_out.model

import no.sylador.domain.repository.model.BaseModel

data class CheckInPermissionsBundle(
    val canView: Boolean? = null
) : BaseModel()
