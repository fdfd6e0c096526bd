package no.sylador.presentation.task.tasks;

/**
 * Callbacks for the add, filter, refresh and back actions of the tasks screen.
 */
public interface TasksNavigator {
    void onAddClicked();

    void onFilterClicked();

    void onRefreshed();

    void onBackPressed2();
}
