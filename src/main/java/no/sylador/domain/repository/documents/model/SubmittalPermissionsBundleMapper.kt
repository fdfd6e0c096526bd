/*
 * Copies the seven submittal permission flags positionally, so their order must match the
 * SubmittalPermissionsBundle constructor parameters.
 */
package no.sylador.domain.repository.documents.model

import no.sylador.domain.data.remote.endpoint.documents.model.RemoteSubmittalPermissionsBundle

fun RemoteSubmittalPermissionsBundle.toLocal(): SubmittalPermissionsBundle {
    return SubmittalPermissionsBundle(
        canAccept,
        canReject,
        canChangeApprover,
        canChangeDueDate,
        canChangeTitle,
        canArchive,
        canView,
    )
}
