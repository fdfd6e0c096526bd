/*
 * Screen contract that the checklists presenter drives: text-input and confirmation dialogs,
 * navigation to item lists, item details and node moving, undo offers, back confirmation and empty
 * states. Callbacks are passed as Kotlin function objects, so the view reports the user's answer
 * by invoking them rather than by returning a value.
 */
package no.sylador.presentation.project_checklists.checklists;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import no.sylador.core.mvp.MvpView;
import no.sylador.domain.repository.checklists.model.ChecklistItemDetails;
import no.sylador.presentation.project_checklists.checklist_items.ChecklistItemsBundle;
import no.sylador.presentation.project_checklists.move_checklist_node.MoveChecklistNodeBundle;

public interface ChecklistsView extends MvpView {
	/**
	 * The entered text comes back through onResult, not as a return value, so the presenter reacts
	 * only once the user finishes the dialog.
	 */
	void showInputDialog(String title,
						 String content,
						 boolean multiline,
						 Function1<? super String, Unit> onResult
	);

	void showChecklistItems(ChecklistItemsBundle bundle, boolean top);

	void showConfirmDialog(Function0<Unit> onConfirm);

	void showChecklistItemDetails(ChecklistItemDetails details, boolean editable);

	void closeScreen();

	void showUndoAction(Function0<Unit> onUndo);

	void confirmBack(Function0<Unit> onConfirm);

	void openMoveChecklistNode(MoveChecklistNodeBundle bundle);

	void showEmptyState();

	void showEmptyMessage();

	void openChecklistItems(ChecklistItemsBundle bundle);

	final class DefaultImpls {
		/**
		 * Applies the default for an omitted top argument. Bit 2 of defaultsMask marks top as
		 * omitted and sets it to false, so mask 2 yields showChecklistItems(bundle, false)
		 * whatever top was passed. A non-null handler signals a super call, which is rejected with
		 * UnsupportedOperationException.
		 */
		public static void showChecklistItems$default(ChecklistsView checklistsView, ChecklistItemsBundle checklistItemsBundle, boolean top, int defaultsMask, Object handler) {
			if (handler != null) {
				throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showChecklistItems");
			} else {
				if ((defaultsMask & 2) != 0) {
					top = false;
				}
				checklistsView.showChecklistItems(checklistItemsBundle, top);
			}
		}
	}
}
