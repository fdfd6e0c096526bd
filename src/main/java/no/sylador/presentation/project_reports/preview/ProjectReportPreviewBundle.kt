/*
 * Screen arguments naming the report to preview, along with its project and a title used for the
 * download.
 */
package no.sylador.presentation.project_reports.preview

import no.sylador.core.mvp.bundle.ProjectIdBundle

class ProjectReportPreviewBundle(
        projectId: String,
        val reportId: String,
        val title: String
) : ProjectIdBundle() {

    /**
     * Overrides the base property with the value passed to the constructor.
     */
    override var projectId: String = projectId
}
