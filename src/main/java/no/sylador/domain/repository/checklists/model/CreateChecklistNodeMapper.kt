/*
 * Builds the remote create request. Only the position's number is sent, not its name, and the type
 * goes through ChecklistTypeMapper. A null position or type is passed on as null.
 */
package no.sylador.domain.repository.checklists.model

import no.sylador.domain.data.remote.endpoint.checklists.model.RemoteCreateChecklistNode

fun CreateChecklistNode.toRemote(): RemoteCreateChecklistNode =
    RemoteCreateChecklistNode(
        name = this.name,
        position = this.position?.number,
        type = this.type?.let { ChecklistTypeMapper.toRemote(it) },
        description = this.description,
        sfi = this.sfi,
        parentId = this.parentId
    )
