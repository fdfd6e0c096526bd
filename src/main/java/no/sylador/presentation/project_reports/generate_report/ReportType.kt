/*
 * Selects the report period; the presenter maps each type to a picker section.
 */
package no.sylador.presentation.project_reports.generate_report

enum class ReportType {
    DAILY, WEEKLY, CUSTOM
}
