/*
 * Converts remote project-group pagination metadata into the domain type and fills missing values
 * with defaults.
 */
package no.sylador.domain.repository.model.envelope.meta

import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemoteProjectGroupsPaginationMeta

fun RemoteProjectGroupsPaginationMeta.toProjectGroupsPaginationMeta(): ProjectGroupsPaginationMeta {
    // A missing count becomes 0 and missing pagination becomes a default Pagination, but
    // hasAnyProjects passes through as it is.
    return ProjectGroupsPaginationMeta(
        pagination = pagination?.toPagination() ?: Pagination(),
        openTasksCount = openTasksCount ?: 0,
        overdueTasksCount = overdueTasksCount ?: 0,
        hasAnyProjects = hasAnyProjects
    )
}
