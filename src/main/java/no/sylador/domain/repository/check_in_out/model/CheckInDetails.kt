/*
 * Holds whether check-in is enabled, plus an optional permissions bundle.
 */
package no.sylador.domain.repository.check_in_out.model

import no.sylador.domain.repository.model.BaseModel

data class CheckInDetails(
    val enabled: Boolean,
    val permissionsBundle: CheckInPermissionsBundle?
) : BaseModel()
