/*
 * Callback contract for a checklist-node list: one call clears, the other reports a clicked node
 * together with its adapter position.
 */
package no.sylador.presentation.project_checklists.select_checklist_node;

import no.sylador.presentation.project_checklists.adapter.checklist_node_item.ChecklistNodeItemModel;

public interface ChecklistNodeListener {

    final class ChecklistNodeListenerDefaults {

        public static void applyDefaults(ChecklistNodeListener defaultListener) {
        }
    }

    void onClear();

    void onChecklistNodeClicked(ChecklistNodeItemModel checklistNode, int position);

}
