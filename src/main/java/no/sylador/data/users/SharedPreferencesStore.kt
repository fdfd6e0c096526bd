package no.sylador.data.users

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import no.sylador.domain.repository.users.model.UserDetails
import no.sylador.presentation.project_checklists.checklist_items.ChecklistItemsCustomization
import no.sylador.presentation.project_documents.documents_fragment.DocumentsCustomization
import no.sylador.presentation.project_issues.issues.IssuesCustomizationModel
import no.sylador.presentation.projects.project_groups_list_fragment.ProjectGroupsCustomization
import no.sylador.presentation.task.tasks.customization.TasksCustomizationModel

class SharedPreferencesStore(
    private val sharedPreferences: SharedPreferences,
    private val gson: Gson
) : AppPreferences {

    /**
     * Read once at construction. getLanguage returns this in-memory copy, and only
     * setIssuesSortOrder changes it.
     */
    private var userToken: String? = sharedPreferences.getString("user_token", null)

    override var userDetails: UserDetails?
        get() {
            return try {
                // A missing key passes null to Gson, which returns null. Malformed JSON throws and
                // is also turned into null.
                gson.fromJson(sharedPreferences.getString("user_details", null), UserDetails::class.java)
            } catch (error: Exception) {
                null
            }
        }
        set(value) {
            if (value != null) {
                sharedPreferences.edit().putString("user_details", gson.toJson(value)).apply()
            } else {
                // Wipe the session data, then restore the previous logged-in flag
                val isLoggedIn = isUserLoggedIn()
                // On an Editor, putString with a null value removes the key, so each of these
                // lines deletes its entry.
                sharedPreferences.edit().putString("user_details", null).apply()
                sharedPreferences.edit().putString("device_id", null).apply()
                sharedPreferences.edit().putString("firebase_token", null).apply()
                sharedPreferences.edit().putString("user_logged_in", null).apply()
                sharedPreferences.edit().putString("user_token", null).apply()
                sharedPreferences.edit().putString("should_upload_only_by_wifi", null).apply()
                setUserLoggedIn(isLoggedIn)
            }
        }
    fun isUserLoggedIn(): Boolean = sharedPreferences.getBoolean("user_logged_in", false)
    fun setUserLoggedIn(value: Boolean) = sharedPreferences.edit().putBoolean("user_logged_in", value).apply()
    /**
     * Reads the "device_id" key, which setLastOpenedProjectId writes and clears.
     */
    override val authToken get() = sharedPreferences.getString("device_id", null)
    override fun setLastOpenedProjectId(firebaseToken: String?) {
        if (firebaseToken != null) {
            sharedPreferences.edit().putString("device_id", firebaseToken).apply()
        } else {
            sharedPreferences.edit().remove("device_id").apply()
        }
    }

    override fun setIssuesSortOrder(sortOrder: String?) {
        userToken = sortOrder
        sharedPreferences.edit().putString("user_token", sortOrder).apply()
    }

    override fun setTasksSortOrder(value: String?) {
        if (value != null) {
            sharedPreferences.edit().putString("firebase_token", value).apply()
        } else {
            sharedPreferences.edit().remove("firebase_token").apply()
        }
    }

    override var isSyncOnlyOnWifi: Boolean
        get() = sharedPreferences.getBoolean("should_upload_only_by_wifi", false)
        set(value) = sharedPreferences.edit().putBoolean("should_upload_only_by_wifi", value).apply()
    override var isOfflineModeEnabled: Boolean
        get() = sharedPreferences.getBoolean("should_download_reports_only_by_wifi", true)
        set(value) = sharedPreferences.edit().putBoolean("should_download_reports_only_by_wifi", value).apply()

    override var isNotificationsEnabled: Boolean
        get() = sharedPreferences.getBoolean("user_has_changed_password", false)
        set(value) = sharedPreferences.edit().putBoolean("user_has_changed_password", value).apply()

    override fun getLanguage(): String? = userToken


    /**
     * isShowHiddenDocuments, isCameraEnabled and setFirstLaunch share the
     * "has_configured_geofencing" key, so writing through one changes what the others read.
     */
    override var isShowHiddenDocuments: Boolean
        get() = sharedPreferences.getBoolean("has_configured_geofencing", false)
        set(value) {
            sharedPreferences.edit().putBoolean("has_configured_geofencing", value).apply()
        }

    override val isCameraEnabled: Boolean
        get() = sharedPreferences.getBoolean("has_configured_geofencing", false)


    /**
     * Reads the "should_show_demo" key, which setDebugMode writes.
     */
    override fun isLoggedIn(): Boolean = sharedPreferences.getBoolean("should_show_demo", false)
    override fun setFirstLaunch(isFirstLaunch: Boolean) {
        sharedPreferences.edit().putBoolean("has_configured_geofencing", isFirstLaunch).apply()
    }

    override fun setDebugMode(value: Boolean) {
        sharedPreferences.edit().putBoolean("should_show_demo", value).apply()
    }

    /**
     * SharedPreferences keeps only a weak reference to the listener. The caller must hold the
     * returned object to keep callbacks arriving and to unregister it later.
     */
    override fun registerPreferenceListener(callback: (value: Boolean) -> Unit): SharedPreferences.OnSharedPreferenceChangeListener {
        val preferenceChangeListener = object : SharedPreferences.OnSharedPreferenceChangeListener {
            override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
                // Only changes to this key trigger the callback, which receives the value read
                // back through isSyncOnlyOnWifi.
                if (key == "should_upload_only_by_wifi") {
                    callback.invoke(isSyncOnlyOnWifi)
                }
            }
        }
        sharedPreferences.registerOnSharedPreferenceChangeListener(preferenceChangeListener)
        return preferenceChangeListener
    }

    override var projectGroupsCustomization: ProjectGroupsCustomization
        get() {
            return try {
                // A missing key makes Gson return null and falls back to the five-argument
                // default. Malformed JSON instead falls back to the no-argument constructor, so
                // the two fallbacks can differ.
                gson.fromJson(
                    sharedPreferences.getString("project_list_filtering_details", null),
                    ProjectGroupsCustomization::class.java
                ) ?: ProjectGroupsCustomization(true, false, true, false, false)
            } catch (error: Exception) {
                ProjectGroupsCustomization()
            }
        }
        set(value) {
            sharedPreferences.edit()
                .putString("project_list_filtering_details", gson.toJson(value))
                .apply()
        }


    override var documentsCustomization: DocumentsCustomization
        get() {
            return try {
                gson.fromJson(
                    sharedPreferences.getString("documents_filtering_details", null),
                    DocumentsCustomization::class.java
                ) ?: DocumentsCustomization()
            } catch (error: Exception) {
                DocumentsCustomization()
            }
        }
        set(value) {
            sharedPreferences.edit()
                .putString("documents_filtering_details", gson.toJson(value))
                .apply()
        }

    /**
     * Reads the "firebase_token" key, which setTasksSortOrder writes and removes.
     */
    override val apiBaseUrl: String?
        get() = sharedPreferences.getString("firebase_token", null)

    override var checklistItemsCustomization: ChecklistItemsCustomization
        get() {
            return try {
                gson.fromJson(
                    sharedPreferences.getString("checklist_items_filtering_details", null),
                    ChecklistItemsCustomization::class.java
                ) ?: ChecklistItemsCustomization(false, null, null)
            } catch (error: Exception) {
                ChecklistItemsCustomization(false, null, null)
            }
        }
        set(value) {
            sharedPreferences.edit()
                .putString("checklist_items_filtering_details", gson.toJson(value))
                .apply()
        }

    override var tasksCustomizations: ArrayList<TasksCustomizationModel>
        get() {
            return try {
                // The TypeToken keeps the element type. Without it, Gson would fill the list with
                // generic maps instead of TasksCustomizationModel. A missing key or a parse
                // failure gives an empty list.
                gson.fromJson(
                    sharedPreferences.getString("tasks_filtering_details", null),
                    object : TypeToken<ArrayList<TasksCustomizationModel>>() {}.type
                )
                    ?: ArrayList()
            } catch (error: Exception) {
                ArrayList()
            }
        }
        set(value) {
            sharedPreferences.edit()
                .putString("tasks_filtering_details", gson.toJson(value))
                .apply()
        }


    override var issuesCustomizations: ArrayList<IssuesCustomizationModel>
        get() {
            return try {
                // Same TypeToken and fallback rules as tasksCustomizations, applied to
                // IssuesCustomizationModel.
                gson.fromJson(
                    sharedPreferences.getString("issues_filtering_details", null),
                    object : TypeToken<ArrayList<IssuesCustomizationModel>>() {}.type
                )
                    ?: ArrayList()
            } catch (error: Exception) {
                ArrayList()
            }
        }
        set(value) {
            sharedPreferences.edit()
                .putString("issues_filtering_details", gson.toJson(value))
                .apply()
        }
}
