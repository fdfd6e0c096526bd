/*
 * Carries the project id and report type that configure report generation.
 */
package no.sylador.presentation.project_reports.generate_report

import no.sylador.core.mvp.bundle.MvpBundle

data class GenerateReportBundle(val projectId: String, val reportType: ReportType) : MvpBundle()
