/*
 * Converts a remote submittal approver, mapping status and user only when present and copying the
 * status time and comment as they are.
 */
package no.sylador.domain.repository.documents.model

import no.sylador.domain.data.remote.endpoint.documents.model.RemoteSubmittalApprover
import no.sylador.domain.repository.model.toLocalSimpleUser

fun RemoteSubmittalApprover.toLocal(): SubmittalApprover {
    return SubmittalApprover(
        status?.toSubmittalStatus(),
        statusAt,
        comment,
        user?.toLocalSimpleUser(),
    )
}
