/*
 * Holds one project report entry for display: its id, title, type, status and optional permissions
 * bundle, with data-class equality over all five.
 */
package no.sylador.presentation.project_reports

import no.sylador.domain.repository.reports.model.ProjectReportPermissionsBundle

data class ProjectReportItemModel(val id: String, val title: String, val type: String,
                                  val status: ProjectReportStatus,
                                  val reportPermissionsBundle: ProjectReportPermissionsBundle?)
