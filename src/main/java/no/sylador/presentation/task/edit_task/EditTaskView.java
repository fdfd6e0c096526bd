/*
 * Declares what the edit-task presenter can push to its screen and what it can observe from it.
 * Setters show or enable task fields, documents, assignee, due date, images and progress.
 * Observables report the user's clicks and text edits as event streams. Because it extends MvpView
 * and FlexibleListView, the same view also acts as a flexible list host.
 */
package no.sylador.presentation.task.edit_task;

import eu.davidea.flexibleadapter.items.IFlexible;

import io.reactivex.Observable;

import java.io.File;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import no.sylador.core.mvp.MvpView;
import no.sylador.domain.repository.issues.model.issue.IssueStatus;
import no.sylador.domain.repository.tasks.model.ChecklistItemResourceData;
import no.sylador.domain.repository.tasks.model.FormInstanceResourceData;
import no.sylador.domain.repository.tasks.model.IssueResourceData;
import no.sylador.domain.repository.tasks.model.Task;
import no.sylador.domain.repository.tasks.model.TaskStatus;
import no.sylador.presentation.assignee_picker.AssigneePickerResult;
import no.sylador.presentation.task.DueDateHintType;
import no.sylador.util.FlexibleListView;
import no.sylador.util.plugins.PaginationManagerPlugin;

import org.joda.time.DateTime;

public interface EditTaskView extends MvpView, FlexibleListView {
  void setStatus(TaskStatus status);

  void showIssueSelection(String text, String title, IssueStatus status);

  void showDialogTitle(String title);

  void showDueDate(String title);

  void showDocumentName(String name);

  void setDocumentsVisible(boolean visible);

  void setDocumentsCount(int count);

  void setCheckboxChecked(boolean checked);

  void setHint(String hint);

  void setDescription(String description);

  /**
   * Each emission carries the text as a String, unlike the click streams, which carry only Unit.
   */
  Observable<String> observeTextChanges();

  void setCompleteEnabled(boolean enabled);

  /**
   * Unit carries no data, so subscribers react only to the fact of an emission; the other Unit
   * streams below work the same way.
   */
  Observable<Unit> observeIssueClicks();

  PaginationManagerPlugin getPlugins();

  void showTitle(String title);

  Observable<Unit> observeCancelClicks();

  void setAssigneeVisible(boolean visible);

  Observable<Unit> observeDeleteClicks();

  Observable<Unit> observeAttachClicks();

  Observable<Unit> observeDateClicks();

  Observable<Unit> observeSaveClicks();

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

  Observable<Unit> observeStatusClicks();

  /**
   * Emits a DueDateHintType value rather than Unit, so subscribers can branch on which hint
   * applies.
   */
  Observable<DueDateHintType> observeDueDateHint();

  void showToast(String message);

  void setResourceName(String name);

  void setTitle7(String title);

  void setSaveEnabled(boolean enabled);

  Observable<Unit> observeRemoveClicks();

  Observable<Unit> observeDocumentClicks();

  void setLoading(boolean isLoading);

  /**
   * The picker reports a choice by invoking the callback with a DateTime; the callback returns
   * Kotlin's Unit, so Java implementations must return Unit.INSTANCE.
   */
  void showDateRangePicker(Function1<? super DateTime, Unit> callback, DateTime selectedDate, DateTime dueDate);

  void close();

  void showDiscardDialog();

  /**
   * Overloaded with showError(Throwable) further down, so a bare null argument does not compile
   * without a cast.
   */
  void showError(String title);

  void showMessageRes(int messageRes);

  void setSaveButtonEnabled(boolean enabled);

  Observable<Unit> observeBackClicks();

  // Members the presenter calls besides the ones above.
  void setTask(Task task);

  void setEditTaskEnabled(boolean enabled);

  void showImages(List<? extends IFlexible<?>> images);

  void appendImages(List<? extends IFlexible<?>> images);

  void addImages(List<? extends IFlexible<?>> images);

  void refreshImages();

  void setImagesLoading(boolean isLoading);

  void showAssignee(AssigneePickerResult result);

  void clearAssignee();

  void setAssigneeLabel(String label);

  void setAssignedBy(String assignedBy);

  void showDueDateHint(String hint);

  void showIssueThumbnail(String url, String key, IssueStatus status);

  void showDatePicker();

  void showDiscardPrompt();

  void showRelatedDocumentsSheet();

  /**
   * Takes the validity and changed-state flags separately in that order, so swapping them at a
   * call site still compiles.
   */
  void updateSaveButton(boolean isValid, boolean hasChanges);

  void showUnsupportedExtensions(String extensions);

  void showUploadStarted(String resourceId);

  void showError(Throwable error);

  /**
   * Each navigation method takes the project id first and then the typed resource data for the
   * target screen.
   */
  void goToIssue(String projectId, IssueResourceData data);

  void goToChecklistItem(String projectId, ChecklistItemResourceData data);

  void goToFormInstance(String projectId, FormInstanceResourceData data);

  /**
   * Takes a java.io.File rather than an id, unlike the navigation methods above.
   */
  void goToImageUpload(File file);
}
