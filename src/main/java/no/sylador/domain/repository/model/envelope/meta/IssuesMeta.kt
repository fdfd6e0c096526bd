/*
 * Holds nullable pagination and issue permissions, and the bundle is a var, so it can be replaced
 * after construction.
 */
package no.sylador.domain.repository.model.envelope.meta

import no.sylador.domain.repository.issues.model.IssuesPermissionsBundle

data class IssuesMeta(

    val pagination: Pagination?,
    var permissionsBundle: IssuesPermissionsBundle?

) : BaseMeta()
