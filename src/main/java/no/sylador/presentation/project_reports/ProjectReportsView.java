/*
 * Extends the shared flexible list view with controls for the reports screen. It adds sync, empty,
 * progress and loading visibility, a confirmation prompt taking callbacks, and access to the
 * pagination plugin.
 */
package no.sylador.presentation.project_reports;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import no.sylador.core.mvp.MvpView;
import no.sylador.util.FlexibleListView;
import no.sylador.util.plugins.PaginationManagerPlugin;

public interface ProjectReportsView extends MvpView, FlexibleListView {
  void setSyncVisible(boolean visible);
  void showConfirmation(Function0<Unit> positive, Function1<? super Boolean, Unit> consumer);
  void setLoading(boolean loading);
  void setEmptyVisible(boolean visible);
  void setProgressVisible(boolean visible);
  PaginationManagerPlugin getPlugin();
  /**
   * Static helpers take the view as $this and forward the flag unchanged: enableFeature calls
   * setNoMoreLoadVisibility, and disableFeature calls setNothingFoundVisibility.
   */
  final class ProjectReportsViewDefaults {
    public static void enableFeature(ProjectReportsView $this, boolean visible) {
      FlexibleListView.FlexibleListViewHelper.setNoMoreLoadVisibility($this, visible);
    }
    public static void disableFeature(ProjectReportsView $this, boolean visible) {
      FlexibleListView.FlexibleListViewHelper.setNothingFoundVisibility($this, visible);
    }
  }
}
