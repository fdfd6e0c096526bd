/*
 * Contract for handing a MoveChecklistNodeFragment its dependencies, implemented by
 * DaggerMoveChecklistNodeDialogComponent.
 */
package no.sylador.presentation.project_checklists.move_checklist_node;

public interface MoveChecklistNodeDialogInjector {
  void inject(MoveChecklistNodeFragment instance);
}
