/*
 * Builds the remote spent-hours update, always wrapping the value in GsonForceNull, including when
 * the value is null.
 */
package no.sylador.domain.repository.checklists.model

import no.sylador.domain.data.remote.endpoint.checklists.model.RemoteChecklistSpentTimeUpdate
import no.sylador.util.serialization.GsonForceNull

fun ChecklistSpentTimeUpdate.toRemote() =
    RemoteChecklistSpentTimeUpdate(
        hoursSpent = GsonForceNull(this.hoursSpent)
    )
