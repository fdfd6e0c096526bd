/*
 * Converts remote time-track pagination metadata into the domain form.
 */
package no.sylador.domain.repository.model.envelope.meta

import no.sylador.domain.data.remote.endpoint.model.envelope.meta.TimeTracksRemotePaginationMeta

/**
 * The permission bundle is built even when the remote one is missing, and in that case
 * canAddAdvancedTimeTracks is false.
 */
fun TimeTracksRemotePaginationMeta.toTimeTracksPaginationMeta(): TimeTracksPaginationMeta {
    return TimeTracksPaginationMeta(
        pagination = pagination?.toPagination() ?: Pagination(),
        permissionBundle = TimeTracksListPermissionBundle(
            permissionBundle?.canAddAdvancedTimeTracks ?: false
        )
    )
}
