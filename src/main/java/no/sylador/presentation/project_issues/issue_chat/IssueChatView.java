/*
 * Defines what the issue chat screen must offer its presenter. This covers list edits addressed by
 * position, instance or predicate, and toggles for input, menu and loading controls. It also
 * covers dialogs and navigation, plus Observables that turn text changes, scrolls, toggles and
 * back, attach and submit clicks into streams. Two flag pairs, read-only and setup-attachments,
 * expose state that the presenter can read back.
 */
package no.sylador.presentation.project_issues.issue_chat;

import io.reactivex.Observable;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import no.sylador.core.mvp.MvpView;
import no.sylador.domain.repository.change_requests.model.ChangeRequestStatus;
import no.sylador.domain.repository.checklists.model.ChecklistStatus;
import no.sylador.presentation.complete_confirmation_dialog.CompleteConfirmationDialogBundle;
import no.sylador.presentation.project_issues.issue_chat.adapter.IssueChatEntryItem;
import no.sylador.presentation.project_issues.issue_chat.model.TasksHeaderStatus;
import no.sylador.presentation.project_issues.issue_chat.read_by.ReadByBundle;

public interface IssueChatView extends MvpView {
  /**
   * Items are placed starting at pos, the same kind of list index that indexOfItem returns and
   * that removeItem and updateItemAt take.
   */
  void addItems(int pos, List<IssueChatEntryItem> items);

  void clearInput();

  void hideEmptyState();

  void hideKeyboard();

  int indexOfItem(IssueChatEntryItem item);

  void openCompleteConfirmation(CompleteConfirmationDialogBundle bundle);

  Observable<String> observeTextChanges();

  void openUrl(String url, String fileId);

  void removeItem(int index);

  void replaceItem(int pos, IssueChatEntryItem item);

  void setAttachmentsVisible(boolean visible);

  void setCompleteEnabled(boolean enabled);

  void setEditable(boolean editable);

  void setFabVisible(boolean visible);

  void setLoading(boolean enabled);

  void setMenuEnabled(boolean enabled);

  void setReadOnly(boolean readOnly);

  void setRefreshing(boolean refreshing);

  void setSendEnabled(boolean enabled);

  void setSubtitle(String subtitle);

  void setSwipeEnabled(boolean enabled);

  void setTyping(boolean visible);

  void showAlert(String title, String message);

  void showChangeRequestStatus(ChangeRequestStatus status);

  void showChecklist(String id, String title, String description, String authorName,
      ChecklistStatus status);

  void showEmptyState();

  void showItems(List<IssueChatEntryItem> items);

  void showLoading(boolean loading);

  void showMessage(String message);

  void showSnackbar(String message, int resId);

  void showTitle(String categoryName);

  /**
   * Selects entries with predicate and rewrites them with transform. A Kotlin caller may omit
   * payload, and IssueChatViewDefaultImpls then substitutes DEFAULT.
   */
  void updateItem(Function1<? super IssueChatEntryItem, Boolean> predicate,
      IssueChatEntryItem.Payload payload,
      Function1<? super IssueChatEntryItem, IssueChatEntryItem> transform);

  void updateItemAt(int index, IssueChatEntryItem.Payload payload);

  void updateItemPayload(IssueChatEntryItem entryItem, IssueChatEntryItem.Payload payload);

  void scrollToPosition(int pos);

  void showNoContent();

  Observable<Boolean> observeScroll();

  Observable<Boolean> observeToggleChanges();

  Observable<Unit> observeBackClicks();

  Observable<Unit> observeAttachClicks();

  void openReadBy(ReadByBundle bundle);

  void finishScreen();

  void updateTasksHeader(int count, int newTasksCount, TasksHeaderStatus status);

  /**
   * Five booleans passed by position, so swapping two of them still compiles.
   */
  void setActionsVisible(boolean attachment, boolean complete, boolean changeCategory, boolean changeAttendants,
      boolean issueChangeRequestFeature);

  Observable<Unit> observeSubmit();

  /**
   * Same positional-boolean shape as setActionsVisible, here for the menu entries.
   */
  void showMenuActions(boolean canAddChangeRequest, boolean canAddTask, boolean canEditIssueCategory,
      boolean canNotifyMembers, boolean canEditMembers);

  /**
   * Emits on each scroll, true while the top of the list is shown.
   */
  Observable<Boolean> observeSendClicks();

  /**
   * Emits whether the keyboard is shown.
   */
  Observable<Boolean> observeSubmitClicks();

  void setSwipeRefreshing(boolean refreshing);

  void showPendingStatusError();

  void setupChangeRequestHeader(ChangeRequestStatus status);

  void setMenuGridFavorite(boolean enabled);

  void showAddEntryError();

  void showEmptyStateOnce();

  void showAccessDeniedError();

  /**
   * Stores the favourite flag that the star of the menu shows and the chat hands back.
   */
  void setFavorite(boolean isFavorite);

  /**
   * Pairs with setReadOnly, letting the presenter query the mode it last set.
   */
  boolean isReadOnly();

  /**
   * getSetupAttachments and setSetupAttachments form a property that Kotlin callers see as
   * setupAttachments.
   */
  boolean getSetupAttachments();

  void setSetupAttachments(boolean setupAttachments);

  void closeAndRefresh(boolean refresh);

  /**
   * Static helper for calling updateItem with Kotlin default arguments. mask carries one bit per
   * parameter, and handler is non-null only for super calls, which are rejected.
   */
  final class IssueChatViewDefaultImpls {
    public static void updateItem(IssueChatView view, Function1 predicate, IssueChatEntryItem.Payload payload, Function1 transform,
        int mask, Object handler) {
      if (handler != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateItem");
      } else {
        // Bit 2 marks the second parameter, payload, as omitted. With mask 2, 2 & 2 = 2, so
        // DEFAULT replaces whatever was passed; with mask 0 the given payload is kept.
        if ((mask & 2) != 0) {
          payload = IssueChatEntryItem.Payload.DEFAULT;
        }

        view.updateItem(predicate, payload, transform);
      }
    }
  }
}
