/*
 * Time track list meta in which pagination and the permission bundle are both required and never
 * null.
 */
package no.sylador.domain.repository.model.envelope.meta

data class TimeTracksPaginationMeta(
    val pagination: Pagination,
    val permissionBundle: TimeTracksListPermissionBundle
) : BaseMeta()
