package no.sylador.presentation.task.tasks;

/**
 * Callbacks for the complete, in progress, reject and reopen actions of the tasks actions bar.
 */
public interface TasksNavigator {
    void onCompleteClicked();

    void onInProgressClicked();

    void onRejectClicked();

    void onReopenClicked();
}
