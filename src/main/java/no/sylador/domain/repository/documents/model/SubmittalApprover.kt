/*
 * An approver's user, comment and status time on a submittal; the status itself is private to this
 * class.
 */
package no.sylador.domain.repository.documents.model

import no.sylador.domain.repository.model.BaseModel
import no.sylador.domain.repository.model.SimpleUser

import org.joda.time.DateTime

data class SubmittalApprover(
        private val status: SubmittalStatus?,
        val statusAt: DateTime?,
        val comment: String?,
        val user: SimpleUser?
) : BaseModel()
