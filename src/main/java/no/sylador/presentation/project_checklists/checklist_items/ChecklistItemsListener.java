/*
 * Callbacks from the checklist items list. Clicks on node items and on checklist items arrive with
 * their list position, alongside refresh requests and changes to a parent node's permissions.
 */
package no.sylador.presentation.project_checklists.checklist_items;

import no.sylador.domain.repository.checklists.model.parent_checklist_node.ParentChecklistNode;
import no.sylador.domain.repository.checklists.model.parent_checklist_node.ParentChecklistNodePermissionsBundle;
import no.sylador.presentation.project_checklists.adapter.checklist_item.ChecklistItemModel;
import no.sylador.presentation.project_checklists.adapter.checklist_node_item.ChecklistNodeItemModel;

public interface ChecklistItemsListener {

  void onNodeItemClick(final ChecklistNodeItemModel nodeItem, final int pos);

  void onRefresh();

  void onParentPermissionsChanged(ParentChecklistNode parentNode,
                                  ParentChecklistNodePermissionsBundle permissionsBundle);

  void onChecklistItemClick(final ChecklistItemModel checklistItem, final int pos);

  final class ChecklistItemsListenerDefaults {
    /**
     * Has an empty body, so calling it changes nothing on the listener.
     */
    public static void onAttachDefaults(ChecklistItemsListener listener) {

    }
  }
}
