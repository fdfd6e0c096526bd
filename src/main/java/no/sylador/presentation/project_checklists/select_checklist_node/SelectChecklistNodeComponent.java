/*
 * Injects the dependencies of the SelectChecklistNodeFragment passed to inject.
 */
package no.sylador.presentation.project_checklists.select_checklist_node;

public interface SelectChecklistNodeComponent {
    void inject(SelectChecklistNodeFragment view);
}
