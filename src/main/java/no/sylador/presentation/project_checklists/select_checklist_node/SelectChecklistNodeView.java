/*
 * View contract for the select-checklist-node screen. It combines the MVP view and the flexible
 * list view with calls for the title, the empty state, root visibility, pagination and
 * per-position selection.
 */
package no.sylador.presentation.project_checklists.select_checklist_node;

import no.sylador.core.mvp.MvpView;
import no.sylador.presentation.project_checklists.adapter.checklist_node_item.ChecklistNodeItemModel;
import no.sylador.util.FlexibleListView;
import no.sylador.util.plugins.PaginationManagerPlugin;

public interface SelectChecklistNodeView extends MvpView, FlexibleListView {

    /**
     * Each helper here forwards its view and flag unchanged to the matching FlexibleListViewHelper
     * method, so implementations can reuse that shared list behaviour.
     */
    final class SelectChecklistNodeViewDefaults {

        public static void setLoadingVisibilityDefault(SelectChecklistNodeView view, boolean visible) {
            FlexibleListView.FlexibleListViewHelper.setLoadingVisibilityDefault(view, visible);
        }

        public static void setNoMoreLoadVisibility(SelectChecklistNodeView view, boolean visible) {
            FlexibleListView.FlexibleListViewHelper.setNoMoreLoadVisibility(view, visible);
        }

        public static void setNothingFoundVisibility(SelectChecklistNodeView view, boolean visible) {
            FlexibleListView.FlexibleListViewHelper.setNothingFoundVisibility(view, visible);
        }

        public static void setProgressItemVisibility(SelectChecklistNodeView view, boolean visible) {
            FlexibleListView.FlexibleListViewHelper.setProgressItemVisibility(view, visible);
        }
    }

    void setEmptyVisible(boolean visible);

    void setTitle(String title);

    PaginationManagerPlugin getPaginationPlugin();

    /**
     * Takes the same parameters as ChecklistNodeListener.onChecklistNodeClicked: the clicked node
     * model and its position.
     */
    void onChecklistNodeClicked(ChecklistNodeItemModel checklistNode, int pos);
    void toggleItemSelection(int pos);

    void setRootVisibility(boolean visible);
}
