/*
 * Declares the user and session contract: login, account and password calls returning Single or
 * Completable, synchronous session getters and setters, and display settings named like those in
 * AppPreferences. Two BehaviorSubjects expose the unread count and the logged-in state, and
 * hasNotifications is an Observable. The nested helper resolves a default-argument call onto
 * getTasksCustomization or getIssuesCustomization, nulling the filter string when the mask's 1 bit
 * is set.
 */
package no.sylador.data.users;

import android.content.SharedPreferences;

import io.reactivex.Completable;
import io.reactivex.Single;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import no.sylador.domain.repository.projects.model.OfflineModuleConfig;
import no.sylador.domain.repository.users.model.AuthenticationResult;
import no.sylador.domain.repository.users.model.CreateUserRequest;
import no.sylador.domain.repository.users.model.NewPasswordRequest;
import no.sylador.domain.repository.users.model.ResetPasswordRequest;
import no.sylador.domain.repository.users.model.UpdateUserDetailsRequest;
import no.sylador.domain.repository.users.model.User;
import no.sylador.presentation.project_checklists.checklist_items.ChecklistItemsCustomization;
import no.sylador.presentation.project_documents.documents_fragment.DocumentsCustomization;
import no.sylador.presentation.project_issues.issues.IssuesCustomizationModel;
import no.sylador.presentation.projects.project_groups_list_fragment.ProjectGroupsCustomization;
import no.sylador.presentation.task.tasks.customization.TasksCustomizationModel;

public interface UserRepository {

    boolean isLoggedIn();

    boolean isDebugMode();

    Completable setNewPassword(NewPasswordRequest params);

    void logout();

    Completable createUser(CreateUserRequest request);

    void setCurrentUserId(String id);

    void setSelectedProjectId(String projectId);

    Single<User> getUserById(String userId);

    /**
     * authenticationCode is a separate third argument beside email and password; the outcome
     * arrives once as an AuthenticationResult.
     */
    Single<AuthenticationResult> login(String email, String password, String authenticationCode);

    /**
     * A BehaviorSubject hands its latest value to each new subscriber at once, so a late
     * subscriber still sees the current unread count; new values can also be pushed through
     * onNext.
     */
    io.reactivex.subjects.BehaviorSubject<Integer> getUnreadCountSubject();

    Single<User> getUserProfile(String userId);

    void setUser(User details);

    Single<User> updateUserDetails(String userId, UpdateUserDetailsRequest details);

    Completable resetPassword(ResetPasswordRequest params);

    void clearSession();

    void setSyncEnabled(boolean isSyncEnabled);

    boolean isSyncEnabled();

    DocumentsCustomization getDocumentsCustomization();

    void setDocumentsCustomization(DocumentsCustomization customization);

    boolean isSyncOnlyOnWifi();

    void setSyncOnlyOnWifi(boolean isSyncOnlyOnWifi);

    /**
     * Emits whether the stored user has notifications (false when unknown).
     */
    io.reactivex.Observable<Boolean> hasNotifications();

    void setShowHiddenDocuments(boolean isShowHiddenDocuments);

    boolean isShowHiddenDocuments();

    void setChecklistItemsCustomization(ChecklistItemsCustomization customization);

    ChecklistItemsCustomization getChecklistItemsCustomization();

    /**
     * The read takes a filter string but the setter takes only the model; the bridge below passes
     * null for this string when the caller omits it.
     */
    IssuesCustomizationModel getIssuesCustomization(String issuesFilterString);

    void setIssuesCustomization(IssuesCustomizationModel issuesSortOrder);

    TasksCustomizationModel getTasksCustomization(String tasksFilterString);

    void setTasksCustomization(TasksCustomizationModel details);

    User getUser();

    String getUserId();

    /**
     * Access, refresh and auth token getters all give the session token: the membership API hands
     * out one token per login.
     */
    String getAccessToken();

    String getRefreshToken();

    void setDebugMode(boolean isDebugMode);

    boolean isCameraEnabled();

    SharedPreferences.OnSharedPreferenceChangeListener registerPreferenceListener(Function1<? super Boolean, Unit> onSyncOnlyOnWiFiChanged);

    ProjectGroupsCustomization getProjectGroupsCustomizationForUser();

    void setProjectGroupsCustomization(ProjectGroupsCustomization customization);

    OfflineModuleConfig getOfflineModuleConfig();

    boolean isOfflineModeEnabled();

    void setOfflineModeEnabled(boolean isOfflineModeEnabled);

    /**
     * Like the unread count, this is a BehaviorSubject, so a subscriber gets the current logged-in
     * state right away.
     */
    io.reactivex.subjects.BehaviorSubject<Boolean> getLoggedInStateSubject();

    String getAuthToken();

    void clearCustomizations();

    // Default-argument bridges: bit 1 of the mask means the filter string was omitted.
    final class UserRepositoryDefaults {

        /**
         * A non-null obj throws without calling the repository. With value 1, or any odd value,
         * the filter becomes null and getTasksCustomization(null) runs; with value 0 or 2 the
         * caller's string passes through.
         */
        public static TasksCustomizationModel getTasksCustomization(UserRepository self, String tasksFilterString, int value, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getTasksCustomization");
            } else {
                if ((value & 1) != 0) {
                    tasksFilterString = null;
                }
                return self.getTasksCustomization(tasksFilterString);
            }
        }


        /**
         * Same mask rule for issues: an odd value turns the filter into null before
         * getIssuesCustomization is called.
         */
        public static IssuesCustomizationModel getIssuesCustomization(UserRepository self, String issuesFilterString, int value, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getIssuesFilteringDetails");
            } else {
                if ((value & 1) != 0) {
                    issuesFilterString = null;
                }

                return self.getIssuesCustomization(issuesFilterString);
            }
        }
    }
}
