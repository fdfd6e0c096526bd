/*
 * Role meta whose properties are all var with null defaults, so callers can create it empty and
 * fill it later.
 */
package no.sylador.domain.repository.model.envelope.meta

import no.sylador.domain.repository.model.Role

data class RoleMeta(
    var roles: List<Role>? = null,
    var isBillable: Boolean? = null,
    var isSpectator: Boolean? = null,
    var permissionsBundle: RolePermissionsBundle? = null
) :  BaseMeta()
