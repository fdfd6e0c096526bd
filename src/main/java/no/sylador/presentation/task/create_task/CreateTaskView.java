/*
 * Declares the create-task screen contract: Rx streams for title edits, save, due date, hint,
 * resource, assignee and due-date delete actions flow to the presenter, while setters push state
 * such as progress, visibility and errors back to the screen. showDatePicker takes a DateTime
 * callback plus the initial and earliest selectable dates.
 */
package no.sylador.presentation.task.create_task;

import io.reactivex.Observable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import no.sylador.core.mvp.MvpView;
import no.sylador.presentation.task.DueDateHintType;

import org.joda.time.DateTime;

public interface CreateTaskView extends MvpView {
  void setSaveEnabled(boolean enabled);

  void setProgressVisible(boolean visible);

  void setDueDateVisible(boolean visible);

  void setResourceVisible(boolean visible);

  void setTaskTitle(String title);

  Observable<String> titleChanges();

  Observable<Unit> saveClicks();

  Observable<Unit> dueDateClicks();

  Observable<DueDateHintType> dueDateHintSelections();

  Observable<Unit> resourceClicks();

  void setDescription(String description);

  void showTitleError(String error);

  Observable<Unit> dueDateDeleteActions();

  Observable<Unit> assigneeButtonClicks();

  void setAssigneeName(String name);

  void showDatePicker(Function1<? super DateTime, Unit> onNext, DateTime initialDate, DateTime minDate);
}
