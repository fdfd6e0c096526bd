/*
 * A submittal with its id, title, due date, approver, status, status time and permissions; dueDate
 * and statusAt are private and cannot be read from outside.
 */
package no.sylador.domain.repository.documents.model

import no.sylador.domain.repository.model.BaseModel

import org.joda.time.DateTime

data class Submittal(
        val id: String?,
        val title: String?,
        private val dueDate: DateTime?,
        val approver: SubmittalApprover?,
        val status: SubmittalStatus?,
        private val statusAt: DateTime?,
        val permissionsBundle: SubmittalPermissionsBundle?
) : BaseModel()
