/*
 * Contract for placing an edit-task presenter into an EditTaskActivity.
 */
package no.sylador.presentation.task.edit_task;

public interface EditTaskActivityInjector {
  void inject(EditTaskActivity activity);
}
