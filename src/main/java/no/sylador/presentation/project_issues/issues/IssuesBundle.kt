/*
 * Launch arguments: project id, view mode defaulting to BROWSER, optional related resource and
 * initial search query.
 */
package no.sylador.presentation.project_issues.issues

import no.sylador.core.mvp.bundle.ProjectIdBundle

data class IssuesBundle(
	override var projectId: String,
	val mode: IssuesViewMode = IssuesViewMode.BROWSER,
	val relatedResource: IssuesPickerRelatedResource? = null,
	val initialSearchQuery: String? = null
) : ProjectIdBundle()
