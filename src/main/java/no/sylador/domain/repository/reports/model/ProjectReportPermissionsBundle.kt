/*
 * Holds four nullable permission flags for a report, each null when omitted.
 */
package no.sylador.domain.repository.reports.model

data class ProjectReportPermissionsBundle(
        val canDownload: Boolean? = null,
        val canRemove: Boolean? = null,
        val canSendToEmail: Boolean? = null,
        val canAddToDocuments: Boolean? = null
)
