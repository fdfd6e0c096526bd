/*
 * Carries the project id that the reports presenter reads from its bundle.
 */
package no.sylador.presentation.project_reports

import no.sylador.core.mvp.bundle.MvpBundle

data class ProjectReportsBundle(val projectId: String) : MvpBundle()
