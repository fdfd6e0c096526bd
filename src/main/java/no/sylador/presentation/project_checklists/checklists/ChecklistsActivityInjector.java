/*
 * Contract for handing a ChecklistsActivity its dependencies, implemented by
 * DaggerChecklistsActivityComponent.
 */
package no.sylador.presentation.project_checklists.checklists;

public interface ChecklistsActivityInjector {
	void inject(ChecklistsActivity instance);
}
