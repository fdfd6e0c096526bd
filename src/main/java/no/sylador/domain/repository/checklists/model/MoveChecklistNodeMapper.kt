/*
 * Copies a move request's parent id, position and SFI unchanged into the remote model used to move
 * a node.
 */
package no.sylador.domain.repository.checklists.model

import no.sylador.domain.data.remote.endpoint.checklists.model.RemoteMoveChecklistNode

fun MoveChecklistNode.toRemote(): RemoteMoveChecklistNode =
    RemoteMoveChecklistNode(
        parentId = this.parentId,
        position = this.position,
        sfi = this.sfi
    )
