/*
 * Callbacks a selected-images bar fires when it is shown, when it is hidden, or when an action id
 * is chosen.
 */
package no.sylador.presentation.project_checklists.checklist_item_details.selected_images_bar_widget;

public interface SelectedImagesActions {

  void onShown();

  void onHidden();

  void onActionSelected(SelectImagesActionId actionId);
}
