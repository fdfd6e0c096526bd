/*
 * Declares the app's stored settings as getter and setter pairs: sync and offline flags, the user
 * details, the session token, filter strings and list-screen customizations. Checklist items,
 * project groups and documents each keep one customization object, while issues and tasks keep an
 * ArrayList of models next to a separate filter string. registerPreferenceListener takes a
 * callback that receives a Boolean and returns a SharedPreferences listener.
 */
package no.sylador.data.users;

import android.content.SharedPreferences;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import no.sylador.domain.repository.users.model.UserDetails;
import no.sylador.presentation.project_checklists.checklist_items.ChecklistItemsCustomization;
import no.sylador.presentation.project_documents.documents_fragment.DocumentsCustomization;
import no.sylador.presentation.project_issues.issues.IssuesCustomizationModel;
import no.sylador.presentation.projects.project_groups_list_fragment.ProjectGroupsCustomization;
import no.sylador.presentation.task.tasks.customization.TasksCustomizationModel;

/**
 * Persisted app settings. Several members have only one side: setFirstLaunch has
 * no getter, and isCameraEnabled and isLoggedIn have no setter.
 */
public interface AppPreferences {

    void setSyncOnlyOnWifi(boolean isSyncOnlyOnWifi);

    boolean isSyncOnlyOnWifi();

    void setUserDetails(UserDetails details);

    UserDetails getUserDetails();

    /**
     * The session token (key "user_token"), written by setAuthToken.
     */
    String getAuthToken();

    void setAuthToken(String authToken);

    void setLastOpenedProjectId(String firebaseToken);

    void setTasksSortOrder(String value);

    /**
     * Returns the session token too; callers use it as the token cookie.
     */
    String getLanguage();

    String getApiBaseUrl();

    void setFirstLaunch(boolean isFirstLaunch);

    void setChecklistItemsCustomization(ChecklistItemsCustomization details);

    ChecklistItemsCustomization getChecklistItemsCustomization();

    void setCheckListsFilterString(String filterString);

    String getCheckListsFilterString();

    /**
     * Set with the full ArrayList and no per-item add or remove, so a change to one model means
     * passing the whole list again.
     */
    void setIssuesCustomizations(ArrayList<IssuesCustomizationModel> set);

    ArrayList<IssuesCustomizationModel> getIssuesCustomizations();

    void setIssuesFilterString(String filterString);

    String getIssuesFilterString();

    void setTasksFilterString(String filterString);

    String getTasksFilterString();

    /**
     * Same whole-list contract as the issues customizations, for tasks.
     */
    void setTasksCustomizations(ArrayList<TasksCustomizationModel> set);

    ArrayList<TasksCustomizationModel> getTasksCustomizations();

    void setShowHiddenDocuments(boolean isShowHiddenDocuments);

    boolean isShowHiddenDocuments();

    void setDebugMode(boolean isDebugMode);

    void setNotificationsEnabled(boolean isEnabled);

    boolean isNotificationsEnabled();

    boolean isOfflineModeEnabled();

    void setOfflineModeEnabled(boolean isOfflineModeEnabled);

    boolean isCameraEnabled();

    void setProjectGroupsCustomization(ProjectGroupsCustomization details);

    ProjectGroupsCustomization getProjectGroupsCustomization();

    void setDocumentsCustomization(DocumentsCustomization details);

    DocumentsCustomization getDocumentsCustomization();

    boolean isLoggedIn();

    boolean isDebugMode();

    /**
     * The callback takes a Boolean and returns Unit, the Kotlin function shape. The listener is
     * returned so the caller can hold it and later pass it to
     * SharedPreferences.unregisterOnSharedPreferenceChangeListener.
     */
    SharedPreferences.OnSharedPreferenceChangeListener registerPreferenceListener(Function1<? super Boolean, Unit> onSyncOnlyOnWiFiChanged);
}
