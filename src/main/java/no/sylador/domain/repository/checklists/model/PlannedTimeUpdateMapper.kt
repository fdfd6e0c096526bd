/*
 * Builds the remote planned-hours update, always wrapping the value in GsonForceNull, including
 * when the value is null.
 */
package no.sylador.domain.repository.checklists.model

import no.sylador.domain.data.remote.endpoint.checklists.model.RemoteChecklistPlannedTimeUpdate
import no.sylador.util.serialization.GsonForceNull

fun ChecklistPlannedTimeUpdate.toRemote() =
    RemoteChecklistPlannedTimeUpdate(
        hoursPlanned = GsonForceNull(this.hoursPlanned)
    )
