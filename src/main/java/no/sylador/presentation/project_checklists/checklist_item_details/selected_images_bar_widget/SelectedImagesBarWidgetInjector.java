/*
 * Single entry point that fills a SelectedImagesBarWidget's injected dependencies.
 */
package no.sylador.presentation.project_checklists.checklist_item_details.selected_images_bar_widget;

public interface SelectedImagesBarWidgetInjector {
  void inject(SelectedImagesBarWidget widget);
}
