/*
 * Builds a local Submittal, converting approver, status and permissions only when non-null and
 * copying the other fields.
 */
package no.sylador.domain.repository.documents.model

import no.sylador.domain.data.remote.endpoint.documents.model.RemoteSubmittal

fun RemoteSubmittal.toLocal(): Submittal {
    return Submittal(
        id,
        title,
        dueDate,
        approver?.toLocal(),
        status?.toSubmittalStatus(),
        statusAt,
        permissionsBundle?.toLocal(),
    )
}
