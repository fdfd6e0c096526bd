/*
 * Maps remote checklist counters to the domain ChecklistCounters model.
 */
package no.sylador.domain.repository.checklists.model

import no.sylador.domain.data.remote.endpoint.checklists.model.RemoteChecklistCounters

/**
 * Arguments are passed by position, so their order must match the ChecklistCounters constructor.
 */
fun RemoteChecklistCounters.toLocal() = ChecklistCounters(
    id,
    openItemsCount,
    completeItemsCount,
    verifiedItemsCount,
    inProgressItemsCount,
    totalItemsCount,
    progress,
    hasDatesConflict,
    isOffSchedule,
)
