/*
 * Contract the checklist items screen implements so its presenter can drive it: list contents,
 * loading and refresh state, editability, messages, date picking, customization and permission
 * display. It extends MvpView and FlexibleListView. The nested helper maps three of the state
 * setters onto FlexibleListView's visibility helpers.
 */
package no.sylador.presentation.project_checklists.checklist_items;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import no.sylador.core.mvp.MvpView;
import no.sylador.domain.repository.checklists.model.ChecklistItemDetails;
import no.sylador.domain.repository.checklists.model.ChecklistNodePermissionsBundle;
import no.sylador.domain.repository.checklists.model.ChecklistStatus;
import no.sylador.domain.repository.checklists.model.parent_checklist_node.ParentChecklistNode;
import no.sylador.domain.repository.checklists.model.parent_checklist_node.ParentChecklistNodePermissionsBundle;
import no.sylador.presentation.assignee_picker.AssigneePickerResult;
import no.sylador.presentation.project_checklists.adapter.checklist_node_item.ChecklistNodeItemModel;
import no.sylador.util.FlexibleListView;
import no.sylador.util.plugins.PaginationManagerPlugin;

import org.joda.time.DateTime;

public interface ChecklistItemsView extends MvpView, FlexibleListView {
  public void onAssigneePicked(AssigneePickerResult result);

  public void showMessage(String msg);

  public void setEnabled(boolean enabled);

  /**
   * From Java the listener is a Kotlin Function1, so a lambda passed here must return
   * Unit.INSTANCE.
   */
  void showDatePicker(final DateTime selected, final DateTime minDate, final Function1<? super DateTime, Unit> listener);

  void applyCustomization(ChecklistItemsCustomization customization);

  void showParentPermissions(ParentChecklistNode node,
                             ParentChecklistNodePermissionsBundle permissionsBundle);

  void setLoading(boolean isLoading);

  void showEmpty();

  void setRefreshing(boolean refreshing);

  void setEditable(boolean editable);

  void showNodeItem(ChecklistNodeItemModel newItem);

  void invalidate();

  void updateNodeItem(ChecklistNodeItemModel item);

  void showChecklistNodeStatusPopUpMenu(ChecklistNodeItemModel model);

  void hideLoading();

  PaginationManagerPlugin getPlugins();

  void showDetails(ChecklistItemDetails details, boolean reset);

  void showCustomization(ChecklistItemsCustomization customization);

  void showStatus(ChecklistStatus checklistStatus, ChecklistNodePermissionsBundle permissionsBundle);

  // Delegates to the default implementations inherited from FlexibleListView.
  final class ChecklistItemsViewDefaults {
    /**
     * Passes the setLoading flag unchanged to setNoMoreLoadVisibility on the same view.
     */
    public static void setLoadingDefaults(ChecklistItemsView view, boolean visibility) {
      FlexibleListView.FlexibleListViewHelper.setNoMoreLoadVisibility(view, visibility);
    }

    /**
     * Passes the setRefreshing flag unchanged to setNothingFoundVisibility on the same view.
     */
    public static void setRefreshingDefaults(ChecklistItemsView view, boolean visibility) {
      FlexibleListView.FlexibleListViewHelper.setNothingFoundVisibility(view, visibility);
    }

    /**
     * Passes the setEditable flag unchanged to setProgressItemVisibility on the same view.
     */
    public static void setEditableDefaults(ChecklistItemsView view, boolean visibility) {
      FlexibleListView.FlexibleListViewHelper.setProgressItemVisibility(view, visibility);
    }
  }
}
