/*
 * Contract between the checklist item details screen and whatever drives it. Observable<Unit>
 * streams carry user clicks out, while setters and show or open methods push state, dialogs and
 * screens in. Results from dialogs and pickers come back through Kotlin Function0 and Function1
 * callbacks passed into showDatePicker, showTextDialog, showDeleteDialog and showConfirmDialog.
 * The nested defaults class holds static bodies that callers reach without an implementation: a
 * bridge emulating Kotlin default arguments for showDatePicker, and forwards to the
 * FlexibleListView helper.
 */
package no.sylador.presentation.project_checklists.checklist_item_details;

import android.net.Uri;

import io.reactivex.Observable;

import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import no.sylador.core.mvp.MvpView;
import no.sylador.domain.repository.checklists.model.ChecklistItemDetails;
import no.sylador.domain.repository.checklists.model.ChecklistItemDetailsPermissionsBundle;
import no.sylador.domain.repository.checklists.model.ChecklistTimeTrackModel;
import no.sylador.domain.repository.checklists.model.RelatedDocumentsFolder;
import no.sylador.domain.repository.checklists.model.ChecklistStatus;
import no.sylador.domain.repository.model.SimpleUser;
import no.sylador.presentation.project_checklists.move_checklist_node.MoveChecklistNodeBundle;
import no.sylador.util.FlexibleListView;
import no.sylador.util.plugins.PaginationManagerPlugin;

import org.joda.time.DateTime;

/**
 * Besides MvpView it inherits the list contract of FlexibleListView, whose progress-item and
 * nothing-found visibility are reached through the static forwards in the nested defaults class.
 */
public interface ChecklistItemDetailsView extends MvpView, FlexibleListView {
    /**
     * Each click stream emits Unit, so a subscriber learns only that a click happened, not which
     * value or item was involved; any state it needs must come from elsewhere.
     */
    Observable<Unit> backClicks();
    /**
     * A stream separate from backClicks, so the two can be subscribed to and handled
     * independently.
     */
    Observable<Unit> backPressClicks();
    Observable<Unit> checkInClicks();
    Observable<Unit> deleteConfirmClicks();
    Observable<Unit> refreshClicks();
    Observable<Unit> retryClicks();
    Observable<Unit> signClicks();
    Observable<Unit> signatureClicks();
    Observable<Unit> sortClicks();
    Observable<Unit> statusClicks();
    Observable<Unit> submitClicks();
    Observable<Unit> trackTimeClicks();
    Observable<Unit> verifyClicks();

    void setAddButtonEnabled(boolean enabled);
    void setCompleteVisible(boolean visible);
    /**
     * The count is a boxed Integer, so a caller may pass null; how null is shown is left to the
     * implementation.
     */
    void setCount(Integer integer);
    void setDateEnabled(boolean enabled);
    void setDateVisible(boolean visible);
    void setVerified(boolean verified);
    void setRefreshEnabled(boolean enabled);
    void setActionsVisible(boolean visible);
    void setTitleEnabled(boolean enabled);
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
     * Both hour values are boxed Doubles, so null can be passed alongside real numbers such as
     * 1.5.
     */
    void setEstimatedHours(Double value);
    void setActualHours(Double value);
    void openMoveScreen(MoveChecklistNodeBundle bundle);
    void setSelectedIndex(int index);

    /**
     * Static helpers that give this interface reusable bodies: the showDatePicker default-argument
     * bridge and two list-visibility forwards, each taking the view as its first parameter.
     */
    final class ChecklistItemDetailsViewDefaults {
        // Applies the default argument of showDatePicker: maxDate becomes null when bit 4 of the mask is set.
        public static void showDatePicker$default(ChecklistItemDetailsView view, DateTime initialDate, DateTime minDate, DateTime maxDate, Function1 callback, int mask, Object marker) {
            // A non-null marker signals a super call with defaults, which this bridge refuses with
            // UnsupportedOperationException before anything else runs.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showDatePicker");
            }
            // Only bit 4 of mask is tested. For example, mask 4 gives (4 & 4) = 4, so maxDate
            // becomes null; mask 6 also nulls it; mask 0 or 2 passes maxDate through. initialDate,
            // minDate and callback always pass unchanged.
            view.showDatePicker(initialDate, minDate, (mask & 4) != 0 ? null : maxDate, callback);
        }
        public static void setProgressItemVisibility(ChecklistItemDetailsView view, boolean visibility) {
            // Forwards to the shared FlexibleListViewHelper with this view as its target, so the
            // visibility logic lives in one place for every FlexibleListView.
            FlexibleListView.FlexibleListViewHelper.setProgressItemVisibility(view, visibility);
        }
        public static void setNothingFoundVisibility(ChecklistItemDetailsView view, boolean visibility) {
            // Same forwarding pattern as setProgressItemVisibility, here for the nothing-found
            // state.
            FlexibleListView.FlexibleListViewHelper.setNothingFoundVisibility(view, visibility);
        }
    }

    void closeDialog();
    void setSubtitle(String text);
    void setDateText(String text);
    /**
     * maxDate may arrive as null through showDatePicker$default; the picked DateTime is delivered
     * through callback, whose Unit result carries nothing.
     */
    void showDatePicker(DateTime initialDate, DateTime minDate, DateTime maxDate, Function1<? super DateTime, Unit> callback);
    void setChecked(boolean checked);
    void setStatus(ChecklistStatus checklistStatus);
    void setStatusText(String text);
    void setIconRes(int res);
    void setDeleteVisible(boolean visible);
    void setDeleteEnabled(boolean enabled);
    Observable<Unit> deleteItemClicks();
    void setFooterVisible(boolean visible);
    void setDocumentsVisible(boolean visible);
    void setDocumentsEnabled(boolean enabled);
    void setCommentVisible(boolean visible);
    void setCommentEnabled(boolean enabled);
    Observable<Unit> commentClicks();
    Observable<Unit> addDocumentClicks();
    Observable<Unit> photoAddClicks();
    void setTimeEnabled(boolean enabled);
    void setHeaderVisible(boolean visible);
    Observable<Unit> photoClicks();
    Observable<Unit> linkClicks();
    void setFooterText(String text);
    void setCheckable(boolean checkable);
    void setMoveVisible(boolean visible);
    void setEditVisible(boolean visible);
    Observable<Unit> shareClicks();
    Observable<Unit> moveClicks();
    Observable<Unit> editClicks();
    void setTimeVisible(boolean visible);
    Observable<Unit> issueClicks();
    void setIssueEnabled(boolean enabled);
    void setTimeTrackVisible(boolean visible);
    void setSelected(boolean selected);
    void setHeaderText(String headerText);
    void setTitle2(String headerText);
    void setMenuVisible(boolean visible);
    /**
     * The entered String is delivered through callback; multiline is handed to the implementation
     * unchanged.
     */
    void showTextDialog(String title, String text, boolean multiline, Function1<? super String, Unit> callback);
    void hideKeyboard();
    void setNote(String text);
    void setNoteEnabled(boolean enabled);
    void showLoading();
    /**
     * The confirmed action arrives as a no-argument Function0, and the view decides when to invoke
     * it.
     */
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
    Observable<Unit> dateClicks();
    Observable<Unit> reopenClicks();
    Observable<Unit> checklistStatusClicks();
    Observable<Unit> saveClicks();
    Observable<Unit> titleClicks();
    Observable<Unit> completeClicks();
    Observable<Unit> descriptionClicks();
    Observable<Unit> issueCountClicks();
    Observable<Unit> checklistClicks();
    Observable<Unit> closeClicks();
    Observable<Unit> documentClicks();
    Observable<Unit> noteClicks();
    Observable<Unit> assigneeClicks();
    Observable<Unit> addIssueClicks();
    void setErrorVisible(boolean b);
    void showImage(Uri uri);
    void setProgressValue(int progress);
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
    /**
     * Month and day are plain ints paired with an EstimateTimeType, with no range check at this
     * level.
     */
    void setEstimateTime(int month, int day, EstimateTimeType type);
    /**
     * Despite its name, it returns the PaginationManagerPlugin, with the same signature
     * MemberCheckInsView declares.
     */
    PaginationManagerPlugin getPluginRegistry();
    /**
     * Like showDeleteDialog, it takes a Function0 that stands for the action to run once the user
     * confirms.
     */
    void showConfirmDialog(Function0<Unit> callback);

    // Click streams of the details screen, subscribed in the presenter's onViewCreated.
    Observable<Unit> getFabClicks();
    /**
     * Every stream below is a separate Observable<Unit>, so each button has its own subscription
     * and none carries a payload.
     */
    Observable<Unit> getStatusButtonClicks();
    Observable<Unit> getAddCommentButtonClicks();
    Observable<Unit> getEditCommentButtonClicks();
    Observable<Unit> getRemoveCommentButtonClicks();
    Observable<Unit> getCommentsSectionClicks();
    Observable<Unit> getAddDescriptionButtonClicks();
    Observable<Unit> getEditDescriptionButtonClicks();
    Observable<Unit> getRemoveDescriptionButtonClicks();
    Observable<Unit> getGalleryButtonClicks();
    Observable<Unit> getCameraButtonClicks();
    Observable<Unit> getAssigneeButtonClicks();
    Observable<Unit> getDueDateClicks();
    Observable<Unit> getDueDateDeleteButtonClicks();
    /**
     * Start and due dates each have a pair of streams, one for picking and one for deleting, so
     * clearing a date is a distinct action.
     */
    Observable<Unit> getStartDateClicks();
    Observable<Unit> getStartDateDeleteButtonClicks();
    Observable<Unit> getRelatedIssuesShowButtonClicks();
    Observable<Unit> getRelatedIssuesAddButtonClicks();
    Observable<Unit> getRelatedTasksShowButtonClicks();
    Observable<Unit> getRelatedTasksAddButtonClicks();
    Observable<Unit> getRelatedDocumentAddButtonClicks();
    Observable<Unit> getRelatedDocumentsShowButtonClicks();
    Observable<Unit> getAddTimeTrackClicks();
    Observable<Unit> getTimeTrackViewClicks();
    /**
     * Spent and planned time each get separate set, edit and remove streams, making six streams
     * for the estimation block.
     */
    Observable<Unit> getEstimationTimeSetSpentTimeClicks();
    Observable<Unit> getEstimationTimeEditSpentTimeClicks();
    Observable<Unit> getEstimationTimeRemoveSpentTimeClicks();
    Observable<Unit> getEstimationTimeSetPlannedTimeClicks();
    Observable<Unit> getEstimationTimeEditPlannedTimeClicks();
    Observable<Unit> getEstimationTimeRemovePlannedTimeClicks();
    Observable<Unit> getProgressEditClicks();
    Observable<Unit> getPlannedCostEditClicks();
    Observable<Unit> getActualCostEditClicks();
    /**
     * The relevant URL has four streams in all: opening it, plus separate add, edit and remove
     * actions.
     */
    Observable<Unit> getRelevantUrlClicks();
    Observable<Unit> getRelevantUrlAddClicks();
    Observable<Unit> getRelevantUrlEditClicks();
    Observable<Unit> getRelevantUrlRemoveClicks();

    // What the presenter renders.
    void setBusy(boolean busy);
    /**
     * Toolbar title and subtitle are separate setters from setSubtitle and setTitle2 above, so
     * both families may be in use.
     */
    void setToolbarTitle(String title);
    void setToolbarSubtitle(String subtitle);
    void setCompletedInfoText(String text);
    void setVerifiedInfoText(String text);
    void setContentVisible(boolean visible);
    void setEmptyStateVisible(boolean visible);
    /**
     * Each date row is controlled by four independent calls for text, visibility, delete-button
     * visibility and enabled state, and callers must keep them consistent.
     */
    void setStartDateButtonText(String text);
    void setStartDateVisible(boolean visible);
    void setStartDateDeleteVisible(boolean visible);
    void setStartDateEnabled(boolean enabled);
    void setDueDateButtonText(String text);
    void setDueDateVisible(boolean visible);
    void setDueDateDeleteVisible(boolean visible);
    void setDueDateEnabled(boolean enabled);
    void setImagesSectionVisible(boolean visible);
    void setAddImagesVisible(boolean visible);
    void setImagesEnabled(boolean enabled);
    void clearImagesSelection();
    void clearSelection();
    void setRelevantUrlText(String text);
    /**
     * Planned and spent time each separate the set and edit button visibility from the row itself,
     * so the caller picks which button shows.
     */
    void setPlannedTimeVisible(boolean visible);
    void setSpentTimeVisible(boolean visible);
    void setSetPlannedTimeVisible(boolean visible);
    void setEditPlannedTimeVisible(boolean visible);
    void setSetSpentTimeVisible(boolean visible);
    void setEditSpentTimeVisible(boolean visible);
    void setPlannedTimeText(String text);
    void setSpentTimeText(String text);
    /**
     * Currency and amount are set by separate calls; the amount is a boxed Double, so null is
     * accepted.
     */
    void setPlannedCostCurrency(String currencyCode);
    void setPlannedCost(Double value);
    void setPlannedCostVisible(boolean visible);
    void setActualCostCurrency(String currencyCode);
    void setActualCost(Double value);
    void setActualCostVisible(boolean visible);
    void setRelatedDocumentsFolder(RelatedDocumentsFolder folder);
    /**
     * Related tasks and the comments section are both filled from the whole ChecklistItemDetails,
     * not from a narrowed model.
     */
    void setRelatedTasks(ChecklistItemDetails details);
    void setCommentsSection(ChecklistItemDetails details);
    void setFavoritesVisible(boolean visible);
    void applyTimeTrack(ChecklistTimeTrackModel timeTrack);
    void scrollToImages();
    void setFileName(String name);
    void setAddNoteVisibility(boolean visible);
    /**
     * Both list methods take items of any IFlexible type, so items of different classes can share
     * one list.
     */
    void addUploadingImages(List<? extends IFlexible<?>> items);
    void replaceAttachments(List<? extends IFlexible<?>> items);
    /**
     * Receives the rejected extensions both as a list and as ready-made text, so the view need not
     * format them itself.
     */
    void showFormatUnsupported(List<String> extensions, String extensionsText);
    void notifyFavoritesUpdated();
    void notifyRemovedFromFavorites();

    // Pickers, dialogs and screens the presenter opens.
    void showStatusPicker();
    /**
     * Each time picker has a no-argument overload and an overload that takes a starting value;
     * hours and minutes are doubles.
     */
    void showSpentTimePicker();
    void showSpentTimePicker(double hours, double minutes);
    void showPlannedTimePicker();
    void showPlannedTimePicker(double hours, double minutes);
    /**
     * The starting progress is a plain int, and no range is enforced here.
     */
    void showProgressPicker(int progress);
    void showPlannedCostDialog();
    void showActualCostDialog();
    void showCreateRelatedFolderDialog();
    void showRelatedIssuesBottomSheet();
    void showRelatedDocumentsBottomSheet();
    void goToAddRelevantUrl();
    /**
     * Takes an android.net.Uri, as showImage does, rather than a raw String.
     */
    void openUrl(Uri uri);
}
