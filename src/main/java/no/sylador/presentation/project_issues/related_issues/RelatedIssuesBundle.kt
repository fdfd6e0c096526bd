/*
 * Screen arguments: project id from ProjectIdBundle, view mode and optional resource id.
 */
package no.sylador.presentation.project_issues.related_issues

import no.sylador.core.mvp.bundle.ProjectIdBundle

data class RelatedIssuesBundle(
    override var projectId: String,
    val viewMode: RelatedIssuesViewMode,
    val resourceId: String?
) : ProjectIdBundle()
