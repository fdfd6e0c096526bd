/*
 * Ids of the image bar's actions, passed to its click listener.
 */
package no.sylador.presentation.project_checklists.checklist_item_details.selected_images_bar_widget

enum class SelectImagesActionId {
    DOWNLOAD, DELETE
}
