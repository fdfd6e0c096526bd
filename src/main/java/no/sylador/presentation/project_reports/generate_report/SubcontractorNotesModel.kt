/*
 * Immutable per-subcontractor daily progress and problem notes for a report.
 */
package no.sylador.presentation.project_reports.generate_report

data class SubcontractorNotesModel(
    val subcontractor: String,
    val dailyProgress: String,
    val problems: String
)
