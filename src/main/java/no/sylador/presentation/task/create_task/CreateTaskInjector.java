/*
 * Contract for filling in the dependencies of a CreateTaskActivity.
 */
package no.sylador.presentation.task.create_task;

public interface CreateTaskInjector {
  void inject(CreateTaskActivity activity);
}
