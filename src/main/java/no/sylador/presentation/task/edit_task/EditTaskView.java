package no.sylador.presentation.task.edit_task;

import io.reactivex.o;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import no.sylador.core.mvp.MvpView;
import no.sylador.domain.repository.issues.model.issue.IssueStatus;
import no.sylador.domain.repository.tasks.model.TaskStatus;
import no.sylador.presentation.task.DueDateHintType;
import no.sylador.util.FlexibleListView;
import no.sylador.util.plugins.PaginationManagerPlugin;

import org.joda.time.DateTime;

/**
 * Screen contract for editing a task. Methods named observe hand user events back. Unit marks
 * events that carry no data, and the remaining methods push state to the screen.
 */
public interface EditTaskView extends MvpView, FlexibleListView {
  void setStatus(TaskStatus status);

  void showIssueSelection(String text, String title, IssueStatus status);

  void showDialogTitle(String title);

  void showDueDate(String title);

  void showDocumentName(String name);

  void setDocumentsVisible(boolean visible);

  void setCheckboxChecked(boolean checked);

  void setHint(String hint);

  void setDescription(String description);

  o<String> observeTextChanges();

  void setCompleteEnabled(boolean enabled);

  o<Unit> observeIssueClicks();

  PaginationManagerPlugin getPlugins();

  void showTitle(String title);

  o<Unit> observeCancelClicks();

  void setAssigneeVisible(boolean visible);

  o<Unit> observeDeleteClicks();

  o<Unit> observeAttachClicks();

  o<Unit> observeDateClicks();

  o<Unit> observeSaveClicks();

  void setDeleteVisible(boolean visible);

  void setProgressVisible(boolean visible);

  void showMessage(String error);

  void hideProgress();

  void setEditable(boolean editable);

  void setDueDateVisible(boolean visible);

  void setTitleEnabled(boolean enabled);

  void dismiss();

  void setReadOnly(boolean readOnly);

  void setStatusVisible(boolean visible);

  o<Unit> observeStatusClicks();

  o<DueDateHintType> observeDueDateHint();

  void showToast(String message);

  void setResourceName(String name);

  void setTitle7(String title);

  void setSaveEnabled(boolean enabled);

  o<Unit> observeRemoveClicks();

  o<Unit> observeDocumentClicks();

  void setLoading(boolean isLoading);

  /**
   * The chosen date comes back through the callback, not as a return value. The callback takes a
   * DateTime and returns Unit.
   */
  void showDateRangePicker(Function1<? super DateTime, Unit> callback, DateTime selectedDate, DateTime dueDate);

  void close();

  void showDiscardDialog();

  void showError(String title);

  /**
   * Takes an int resource id, while showMessage takes ready text.
   */
  void showMessageRes(int messageRes);

  void setSaveButtonEnabled(boolean enabled);

  o<Unit> observeBackClicks();
}
