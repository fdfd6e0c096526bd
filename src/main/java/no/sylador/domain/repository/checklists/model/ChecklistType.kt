/*
 * Lists the kinds of checklist node: a single item, a checklist, or unknown.
 */
package no.sylador.domain.repository.checklists.model

enum class ChecklistType {
    CHECKLIST_ITEM,
    CHECKLIST,
    UNKNOWN
}
