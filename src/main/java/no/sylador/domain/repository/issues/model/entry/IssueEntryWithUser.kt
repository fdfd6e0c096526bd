/*
 * Pairs an entry with its author and the participants who read it. Each instance gets its own
 * empty mutable readBy list.
 */
package no.sylador.domain.repository.issues.model.entry

import no.sylador.domain.repository.issues.model.UserInIssue
import no.sylador.domain.repository.model.BaseModel

data class IssueEntryWithUser(
        val entry: Entry? = null,
        val author: UserInIssue? = null,
        val readBy: MutableList<UserInIssue> = mutableListOf()
) : BaseModel()
