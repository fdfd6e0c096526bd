package no.sylador.presentation.project_checklists.checklist_item_details;

import android.net.Uri;

import io.reactivex.o;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import no.sylador.core.mvp.MvpView;
import no.sylador.domain.repository.checklists.model.ChecklistItemDetailsPermissionsBundle;
import no.sylador.domain.repository.checklists.model.ChecklistStatus;
import no.sylador.domain.repository.model.SimpleUser;
import no.sylador.presentation.project_checklists.move_checklist_node.MoveChecklistNodeBundle;
import no.sylador.util.FlexibleListView;
import no.sylador.util.plugins.PaginationManagerPlugin;

import org.joda.time.DateTime;

/**
 * Screen contract for checklist item details. List progress and empty-state handling come from
 * FlexibleListView, and the click methods below are the view's user inputs.
 */
public interface ChecklistItemDetailsView extends MvpView, FlexibleListView {
    /**
     * Every click source emits Unit and carries no payload, so subscribers learn only that the
     * click happened.
     */
    o<Unit> backClicks();
    o<Unit> backPressClicks();
    o<Unit> checkInClicks();
    o<Unit> deleteConfirmClicks();
    o<Unit> refreshClicks();
    o<Unit> retryClicks();
    o<Unit> signClicks();
    o<Unit> signatureClicks();
    o<Unit> sortClicks();
    o<Unit> statusClicks();
    o<Unit> submitClicks();
    o<Unit> trackTimeClicks();
    o<Unit> verifyClicks();

    void setAddButtonEnabled(boolean enabled);
    void setCompleteVisible(boolean visible);
    /**
     * Takes a boxed Integer, so null is a value callers can pass.
     */
    void setCount(Integer integer);
    void setDateEnabled(boolean enabled);
    void setEditable(boolean editable);
    void setIrrelevantVisible(boolean visible);
    void setIssueCount(int count);
    void setIssuesVisible(boolean visible);
    void setLocked(boolean locked);
    void setRefreshing(boolean refreshing);
    void setRequired(boolean required);
    void setSubmitEnabled(boolean enabled);
    void showKeyboard();
    void setSubmitVisible(boolean visible);
    void setPermissions(ChecklistItemDetailsPermissionsBundle permissions);
    void hideDialog();
    void refreshList();
    void setProgressVisible(boolean visible);
    void setLoadingVisible(boolean visible);
    /**
     * Boxed Double, so null can be passed as well as a number. The same holds for setActualHours.
     */
    void setEstimatedHours(Double value);
    void setActualHours(Double value);
    void openMoveScreen(MoveChecklistNodeBundle bundle);
    void setSelectedIndex(int index);

    /**
     * Static helpers that let callers use default arguments and the FlexibleListView defaults
     * through this interface.
     */
    final class ChecklistItemDetailsViewDefaults {
        // Applies the default argument of showDatePicker: maxDate becomes null when bit 4 of the mask is set.
        public static void showDatePicker$default(ChecklistItemDetailsView view, DateTime initialDate, DateTime minDate, DateTime maxDate, Function1 callback, int mask, Object marker) {
            // A non-null marker signals a super call with defaults, which this form cannot route,
            // so it fails at once.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showDatePicker");
            }
            // Only the maxDate bit is checked. For example, mask 4 passes null for maxDate, mask 0
            // passes maxDate unchanged, and the other arguments always pass through.
            view.showDatePicker(initialDate, minDate, (mask & 4) != 0 ? null : maxDate, callback);
        }
        /**
         * Delegates to the shared FlexibleListView helper so every list screen toggles its
         * progress item the same way.
         */
        public static void setProgressItemVisibility(ChecklistItemDetailsView view, boolean visibility) {
            FlexibleListView.FlexibleListViewHelper.setProgressItemVisibility(view, visibility);
        }
        /**
         * Delegates to the shared FlexibleListView helper, like the progress toggle above.
         */
        public static void setNothingFoundVisibility(ChecklistItemDetailsView view, boolean visibility) {
            FlexibleListView.FlexibleListViewHelper.setNothingFoundVisibility(view, visibility);
        }
    }

    void closeDialog();
    void setSubtitle(String text);
    void setDateText(String text);
    /**
     * The callback receives a DateTime. Either bound may be null when passed through the defaults
     * helper.
     */
    void showDatePicker(DateTime initialDate, DateTime minDate, DateTime maxDate, Function1<? super DateTime, Unit> callback);
    void setChecked(boolean checked);
    void setStatus(ChecklistStatus checklistStatus);
    void setStatusText(String text);
    void setIconRes(int res);
    void setDeleteVisible(boolean visible);
    void setDeleteEnabled(boolean enabled);
    o<Unit> deleteItemClicks();
    void setFooterVisible(boolean visible);
    void setDocumentsVisible(boolean visible);
    void setDocumentsEnabled(boolean enabled);
    void setCommentVisible(boolean visible);
    void setCommentEnabled(boolean enabled);
    o<Unit> commentClicks();
    o<Unit> addDocumentClicks();
    o<Unit> photoAddClicks();
    void setTimeEnabled(boolean enabled);
    void setHeaderVisible(boolean visible);
    o<Unit> photoClicks();
    o<Unit> linkClicks();
    void setFooterText(String text);
    void setCheckable(boolean checkable);
    void setMoveVisible(boolean visible);
    void setEditVisible(boolean visible);
    o<Unit> shareClicks();
    o<Unit> moveClicks();
    o<Unit> editClicks();
    void setTimeVisible(boolean visible);
    o<Unit> issueClicks();
    void setIssueEnabled(boolean enabled);
    void setTimeTrackVisible(boolean visible);
    void setSelected(boolean selected);
    void setHeaderText(String headerText);
    void setTitle2(String headerText);
    void setMenuVisible(boolean visible);
    /**
     * The callback receives a String; multiline selects the input style.
     */
    void showTextDialog(String title, String text, boolean multiline, Function1<? super String, Unit> callback);
    void hideKeyboard();
    void setNote(String text);
    void setNoteEnabled(boolean enabled);
    void showLoading();
    void showDeleteDialog(Function0<Unit> callback);
    void setCompanyName(String text);
    void setAssignee(String text);
    void setAssigneeVisible(boolean visible);
    void setSignatureEnabled(boolean enabled);
    void setSignatureVisible(boolean visible);
    void showError(String text);
    void finishView();
    void setPhotoVisible(boolean visible);
    void setPhotoEnabled(boolean enabled);
    void setTimeText(String text);
    void setSaveVisible(boolean visible);
    void setSaveEnabled(boolean enabled);
    o<Unit> dateClicks();
    o<Unit> reopenClicks();
    o<Unit> checklistStatusClicks();
    o<Unit> saveClicks();
    o<Unit> titleClicks();
    o<Unit> completeClicks();
    o<Unit> descriptionClicks();
    o<Unit> issueCountClicks();
    o<Unit> checklistClicks();
    o<Unit> closeClicks();
    o<Unit> documentClicks();
    o<Unit> noteClicks();
    o<Unit> assigneeClicks();
    o<Unit> addIssueClicks();
    void setErrorVisible(boolean b);
    void showImage(Uri uri);
    void setProgress(int i);
    void setNoteVisible(boolean b);
    void setFavorite(boolean b);
    void setExpanded(boolean b);
    void setStatusEnabled(boolean b);
    void setProgressVisible2(boolean b);
    void setHint(String invalid);
    void setDescription(String text);
    void setCommentText(String text);
    void setReadOnly(boolean b);
    void setCheckedState(boolean b);
    void showUser(SimpleUser user);
    void setVisibleState(boolean b);
    void setLinkVisible(boolean visible);
    void setShareVisible(boolean visible);
    void setEstimateTime(int month, int day, EstimateTimeType type);
    PaginationManagerPlugin getPluginRegistry();
    void showConfirmDialog(Function0<Unit> callback);
}
