/*
 * Names six action identifiers: camera, gallery, and adding a new or existing issue or document.
 */
package no.sylador.presentation.project_checklists.checklist_item_details

enum class ChecklistItemDetailsActionId {
    CAMERA,
    GALLERY,
    ADD_NEW_ISSUE,
    ADD_EXISTING_ISSUE,
    ADD_EXISTING_DOCUMENT,
    ADD_NEW_DOCUMENT
}
