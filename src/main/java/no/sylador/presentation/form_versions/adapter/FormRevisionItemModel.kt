/*
 * Immutable data for one revision row. FormRevisionItem displays createdAt, author and eventType,
 * and uses revisionId as the row's identity.
 */
package no.sylador.presentation.form_versions.adapter

import no.sylador.domain.repository.documents.model.FormInstanceEventType
import no.sylador.domain.repository.model.SimpleUser

data class FormRevisionItemModel(
    val formId: String,
    val revisionId: String,
    val revision: Int,
    val createdAt: String?,
    val eventType: FormInstanceEventType?,
    val author: SimpleUser,
    val isSelected: Boolean
)
