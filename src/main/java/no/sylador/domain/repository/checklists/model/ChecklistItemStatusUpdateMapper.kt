/*
 * Turns a domain status change into the remote request, mapping status through
 * ChecklistStatusMapper.toRemote and passing comment unchanged.
 */
package no.sylador.domain.repository.checklists.model

import no.sylador.domain.data.remote.endpoint.checklists.model.RemoteChecklistItemStatusUpdate

fun ChecklistItemStatusUpdate.toRemote(): RemoteChecklistItemStatusUpdate {
    return RemoteChecklistItemStatusUpdate(
        status = status.run(ChecklistStatusMapper::toRemote),
        comment = comment
    )
}
