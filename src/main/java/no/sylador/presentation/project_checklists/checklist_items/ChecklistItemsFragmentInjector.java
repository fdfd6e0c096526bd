/*
 * Single entry point that fills a ChecklistItemsFragment's injected dependencies.
 */
package no.sylador.presentation.project_checklists.checklist_items;

public interface ChecklistItemsFragmentInjector {
  void inject(ChecklistItemsFragment fragment);
}
