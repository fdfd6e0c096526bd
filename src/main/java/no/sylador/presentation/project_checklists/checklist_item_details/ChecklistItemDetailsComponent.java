/*
 * Declares the injection entry point that fills a ChecklistItemDetailsActivity's dependencies.
 */
package no.sylador.presentation.project_checklists.checklist_item_details;

public interface ChecklistItemDetailsComponent {
    void inject(ChecklistItemDetailsActivity checklistItemDetailsActivity);
}
