/*
 * Maps the remote time-tracking record to the local model, renaming itemId to id and copying spent
 * and planned hours unchanged.
 */
package no.sylador.domain.repository.checklists.model

import no.sylador.domain.data.remote.endpoint.checklists.model.RemoteChecklistTimeTrackModel

fun RemoteChecklistTimeTrackModel.toLocal() =
    ChecklistTimeTrackModel(
            id = this.itemId,
            hoursSpent = this.hoursSpent,
            hoursPlanned = this.hoursPlanned
    )
