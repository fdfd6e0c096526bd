/*
 * Declares the calls a tasks presenter makes on its list screen: title, filter, refresh, action
 * visibility, confirmations, empty state and selection.
 */
package no.sylador.presentation.task.tasks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import no.sylador.core.mvp.MvpView;
import no.sylador.presentation.complete_confirmation_dialog.CompleteConfirmationDialogBundle;
import no.sylador.presentation.task.tasks.customization.TasksCustomizationModel;
import no.sylador.util.FlexibleListView;
import no.sylador.util.plugins.PaginationManagerPlugin;

public interface TasksView extends MvpView, FlexibleListView {

    void showTasksType(TasksType tasksType);

    void hideFilter();

    void setFilterVisible(boolean visible);

    void showCustomization(TasksCustomizationModel model);

    void hideProgress();

    void setRefreshing(boolean refreshing);

    /**
     * Five independent flags in a fixed order (complete, edit, remove, add, filter), so swapping
     * two at a call site still compiles.
     */
    void resolveTasksActionsVisibility(boolean completeVisible, boolean editVisible, boolean removeVisible, boolean addVisible, boolean filterVisible);

    /**
     * The removal step arrives as a Kotlin Function0 returning Unit instead of as an Observable
     * answer.
     */
    void showRemoveConfirmation(Function0<Unit> callback);

    PaginationManagerPlugin getPlugins();

    boolean isFilterEnabled();

    void showCompleteConfirmationDialog(CompleteConfirmationDialogBundle bundle);

    void showTitleRes(int titleRes);

    void showEmptyState();

    void selectTaskAt(int position);

}
