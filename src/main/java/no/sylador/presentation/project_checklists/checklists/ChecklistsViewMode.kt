/*
 * Lists the two modes, browser and picker, a ChecklistsBundle can carry.
 */
package no.sylador.presentation.project_checklists.checklists

enum class ChecklistsViewMode {
    BROWSER,
    PICKER
}
