/*
 * Static helper that assigns a presenter to the widget's injectedPresenter field;
 * SelectedImagesBarWidgetComponentImpl calls it during inject().
 */
package no.sylador.presentation.project_checklists.checklist_item_details.selected_images_bar_widget;

import dagger.MembersInjector;

public final class SelectedImagesBarWidget_MembersInjector {
  public static void injectPresenter(SelectedImagesBarWidget instance,
      SelectedImagesBarWidgetPresenter presenter) {
    instance.injectedPresenter = presenter;
  }
}
