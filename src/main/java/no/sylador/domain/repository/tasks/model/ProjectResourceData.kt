package no.sylador.domain.repository.tasks.model

import no.sylador.domain.repository.files.model.FileImage
import no.sylador.domain.repository.projects.model.MilestonesDetails
import no.sylador.domain.repository.projects.model.SimpleCompany

import org.joda.time.DateTime

/**
 * No argument has a default, unlike the other resource types, so every field must be passed, even
 * as null.
 */
class ProjectResourceData(
  id: String?,
  val name: String?,
  thumbnail: FileImage?,
  startDate: DateTime?,
  endDate: DateTime?,
  completeMilestonesCount: Int?,
  totalMilestonesCount: Int?,
  unreadIssuesCount: Int?,
  unreadDocumentsCount: Int?,
  milestones: MilestonesDetails?,
  simpleCompany: SimpleCompany?
) : TaskResourceData()
