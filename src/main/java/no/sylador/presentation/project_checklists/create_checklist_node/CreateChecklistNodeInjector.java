/*
 * Contract for handing a CreateChecklistNodeActivity its dependencies, implemented by the matching
 * Dagger component.
 */
package no.sylador.presentation.project_checklists.create_checklist_node;

public interface CreateChecklistNodeInjector {
	void inject(CreateChecklistNodeActivity instance);
}
