/*
 * One entry in a form's history log: which form and revision, when it happened, its revision
 * number, the event and its author; every field may be null.
 */
package no.sylador.domain.repository.documents.model

import no.sylador.domain.repository.model.BaseModel
import no.sylador.domain.repository.model.SimpleUser

import org.joda.time.DateTime

data class FormHistoryLogEntryModel(
        val formId: String?,
        val formRevisionId: String?,
        val createdAt: DateTime?,
        val revision: Int?,
        val event: FormInstanceEventType?,
        val author: SimpleUser?
) : BaseModel()
