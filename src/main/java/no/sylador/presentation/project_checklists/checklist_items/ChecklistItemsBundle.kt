/*
 * Arguments for the checklist items screen; only projectId is required, while the others default
 * to null, empty or false.
 */
package no.sylador.presentation.project_checklists.checklist_items

import no.sylador.core.mvp.bundle.MvpBundle

data class ChecklistItemsBundle(
        val id: String? = null,
        val projectId: String,
        val checklistOrdinal: String = "",
        val title: String? = null,
        val isSearchEnabled: Boolean = false
) : MvpBundle()
