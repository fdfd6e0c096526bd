/*
 * Project payload for a task resource, carrying its dates, thumbnail, milestone counts, unread
 * issue and document counts, milestone details and company. Unlike the other resource classes, it
 * has no defaults, so every argument must be passed, even when it is null.
 */
package no.sylador.domain.repository.tasks.model

import no.sylador.domain.repository.files.model.FileImage
import no.sylador.domain.repository.projects.model.MilestonesDetails
import no.sylador.domain.repository.projects.model.SimpleCompany

import org.joda.time.DateTime

class ProjectResourceData(
  val id: String?,
  val name: String?,
  val thumbnail: FileImage?,
  val startDate: DateTime?,
  val endDate: DateTime?,
  val completeMilestonesCount: Int?,
  val totalMilestonesCount: Int?,
  val unreadIssuesCount: Int?,
  val unreadDocumentsCount: Int?,
  val milestones: MilestonesDetails?,
  val simpleCompany: SimpleCompany?
) : TaskResourceData()
