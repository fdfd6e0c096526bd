/*
 * View contract for the move-node dialog: progress and move-button state, opening the node
 * selector with or without animation, dismissal, and errors given as text or as a Throwable.
 */
package no.sylador.presentation.project_checklists.move_checklist_node;

import no.sylador.core.mvp.MvpView;
import no.sylador.presentation.project_checklists.select_checklist_node.SelectChecklistNodeBundle;

public interface MoveChecklistNodeView extends MvpView {
	void setProgressVisible(boolean isVisible);

	void setMoveEnabled(boolean enabled);

	void openSelectNode(SelectChecklistNodeBundle bundle, boolean animate);

	void dismiss();

	void showMessage(String message);

	void showError(Throwable error);
}
