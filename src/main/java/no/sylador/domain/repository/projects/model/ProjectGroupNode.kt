/*
 * Describes one entry in a project/group listing, carrying counters, status flags and optional
 * thumbnail, company and type. Every field except isAvailableOffline is nullable and defaults to
 * null.
 */
package no.sylador.domain.repository.projects.model

import no.sylador.domain.repository.files.model.FileImage
import no.sylador.domain.repository.model.BaseModel

/**
 * isProject and isGroup are separate nullable flags, so an entry may have both, one or neither
 * set. A null counter means the value is absent, not zero. isAvailableOffline falls back to false
 * when it is not given.
 */
data class ProjectGroupNode(
    val id: String? = null,
    val name: String? = null,
    val progress: Int? = null,
    val isProject: Boolean? = null,
    val isGroup: Boolean? = null,
    val isFinished: Boolean? = null,
    val isFavorite: Boolean? = null,
    val aggregateStatus: AggregateStatus? = null,
    val checklistsEnabled: Boolean? = null,
    val checkinsEnabled: Boolean? = null,
    val isAnyoneCheckedIn: Boolean? = null,
    val unreadIssuesCount: Int? = null,
    val overdueChecklistItemsCount: Int? = null,
    val unreadDocumentsCount: Int? = null,
    val openTasksCount: Int? = null,
    val overdueTasksCount: Int? = null,
    val projectsCount: Int? = null,
    val thumbnail: FileImage? = null,
    val company: SimpleCompany? = null,
    val type: ProjectType? = null,
    val isAvailableOffline: Boolean = false,
) : BaseModel()
