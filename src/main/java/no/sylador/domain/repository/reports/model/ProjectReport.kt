/*
 * Holds one report: a required id plus a nullable type, title, status, failure and generation
 * flags, Joda timestamps and permission flags.
 */
package no.sylador.domain.repository.reports.model

import org.joda.time.DateTime

data class ProjectReport(
        val id: String,
        val type: String?,
        val typeTranslated: String?,
        val title: String?,
        val status: ReportStatus?,
        val statusUpdatedAt: DateTime?,
        val failed: Boolean?,
        val createdAt: DateTime?,
        val isGenerated: Boolean?,
        val permissionsBundle: ProjectReportPermissionsBundle?
)
