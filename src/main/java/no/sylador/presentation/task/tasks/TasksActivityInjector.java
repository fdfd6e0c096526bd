/*
 * Contract for placing a tasks presenter into a TasksActivity.
 */
package no.sylador.presentation.task.tasks;

public interface TasksActivityInjector {
  void inject(TasksActivity activity);
}
