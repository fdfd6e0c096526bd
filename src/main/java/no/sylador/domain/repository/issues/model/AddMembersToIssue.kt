/*
 * Request listing member ids to add to an issue; the list itself may be null.
 */
package no.sylador.domain.repository.issues.model

import no.sylador.domain.repository.model.BaseModel

class AddMembersToIssue(
    val membersToAdd: List<String>?
) : BaseModel()
