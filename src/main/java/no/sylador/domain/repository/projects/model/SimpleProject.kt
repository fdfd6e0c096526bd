/*
 * A compact project summary that holds identity, Joda dates, counters, a milestone summary, the
 * company and the type. Every field defaults to null.
 */
package no.sylador.domain.repository.projects.model

import no.sylador.domain.repository.files.model.FileImage
import no.sylador.domain.repository.model.BaseModel

import org.joda.time.DateTime

/**
 * Completed and total milestone counts are stored separately and either may be null. Any ratio
 * built from them must handle a null or zero total.
 */
data class SimpleProject(
    val id: String? = null,
    val name: String? = null,
    val thumbnail: FileImage? = null,
    val startDate: DateTime? = null,
    val endDate: DateTime? = null,
    val completeMilestonesCount: Int? = null,
    val totalMilestonesCount: Int? = null,
    val unreadIssuesCount: Int? = null,
    val unreadDocumentsCount: Int? = null,
    val milestonesSummary: MilestonesDetails? = null,
    val simpleCompany: SimpleCompany? = null,
    val projectType: ProjectType? = null,
) : BaseModel()
