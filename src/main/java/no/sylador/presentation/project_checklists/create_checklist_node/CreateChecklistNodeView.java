/*
 * View contract for the create-checklist-node screen. User edits reach the presenter as Observable
 * streams of title, description, name and SFI code text, plus the chosen checklist type. In the
 * other direction, the presenter pushes parent-node choices, loading, enabled and visibility
 * state, the created node, and general or name-specific error text.
 */
package no.sylador.presentation.project_checklists.create_checklist_node;

import io.reactivex.Observable;

import java.util.List;

import no.sylador.core.mvp.MvpView;
import no.sylador.domain.repository.checklists.model.ChecklistNode;
import no.sylador.domain.repository.checklists.model.ChecklistType;
import no.sylador.domain.repository.checklists.model.CreateChecklistNodePosition;

public interface CreateChecklistNodeView extends MvpView {
    Observable<String> titleChanges();

    Observable<String> descriptionChanges();

    Observable<String> nameChanges();

    Observable<String> sfiCodeChanges();

    Observable<ChecklistType> checklistTypeChanges();

    void showParentNodes(List<CreateChecklistNodePosition> parentNodes);

    void setLoading(boolean isLoading);

	void setFieldsEnabled(boolean enabled, boolean isEditable);

	void setSaveEnabled(boolean enabled);

	void showCreatedNode(ChecklistNode node);

	void showError(String error);

	void showNameError(String error);

    void setVisible(boolean visible);
}
