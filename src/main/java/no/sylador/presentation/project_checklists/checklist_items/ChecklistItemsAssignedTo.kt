/*
 * Assignee filter options, each paired with a lowercase, hyphenated string value.
 */
package no.sylador.presentation.project_checklists.checklist_items

enum class ChecklistItemsAssignedTo(val value: String) {

    ME("me"),
    ANYBODY("anyone"),
    NO_ONE("no-one"),
    PROJECT_MEMBERS("project-members")
}
