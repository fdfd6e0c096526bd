/*
 * Carries the project id plus an optional checklist id and a view mode, BROWSER by default.
 */
package no.sylador.presentation.project_checklists.checklists

import no.sylador.core.mvp.bundle.ProjectIdBundle

data class ChecklistsBundle(
        override var projectId: String,
        val checklistId: String? = null,
        val viewMode: ChecklistsViewMode = ChecklistsViewMode.BROWSER
) : ProjectIdBundle()
