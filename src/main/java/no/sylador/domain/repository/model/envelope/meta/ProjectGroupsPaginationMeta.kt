/*
 * Project group list meta with required pagination and task counts and a nullable project flag.
 */
package no.sylador.domain.repository.model.envelope.meta

data class ProjectGroupsPaginationMeta(
    val pagination: Pagination,
    val openTasksCount: Int,
    val overdueTasksCount: Int,
    val hasAnyProjects: Boolean?
) : BaseMeta()
