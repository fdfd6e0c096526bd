/*
 * Maps a remote form history log entry to its domain model, also converting the event type and the
 * author.
 */
package no.sylador.domain.repository.documents.model

import no.sylador.domain.data.remote.endpoint.documents.model.RemoteFormHistoryLogEntryModel
import no.sylador.domain.repository.model.toLocalSimpleUser

/**
 * The IDs, timestamp and revision are copied as-is, while a null eventType or author stays null
 * through the safe calls.
 */
fun RemoteFormHistoryLogEntryModel.toFormHistoryLogEntryModel(): FormHistoryLogEntryModel {
    return FormHistoryLogEntryModel(
        formId = formId,
        formRevisionId = formRevisionId,
        createdAt = createdAt,
        revision = revision,
        event = eventType?.toFormInstanceEventType(),
        author = author?.toLocalSimpleUser()
    )
}
