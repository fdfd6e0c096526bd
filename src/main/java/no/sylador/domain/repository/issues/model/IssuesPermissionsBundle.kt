/*
 * Issue permission flags; both default to false but can still be set to null.
 */
package no.sylador.domain.repository.issues.model

import no.sylador.domain.repository.model.BaseModel

data class IssuesPermissionsBundle(
    val canAddIssue: Boolean? = false,
    val canNotifyMembers: Boolean? = false,
) : BaseModel()
