/*
 * Holds the yes/no flags that a server response gives for one project, read from JSON by Gson
 * through the field annotations and carried as a data class on top of BaseRemoteModel. Each flag
 * is a nullable Boolean, so a caller sees three states per flag: true, false, or null when the key
 * was absent or sent as null.
 */
package no.sylador.domain.data.remote.endpoint.projects.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor; Gson can build
 * the object through it, and a property whose key is missing stays null instead of failing. The
 * JSON key comes from SerializedName, not from the property name. Three keys differ from their
 * properties: canAllowMasterBuilderToManageChangeRequsts, canAddProjectToOfflineAvailable and
 * canRemoveProjectFromOfflineAvailable. Renaming a property therefore leaves the wire format
 * alone, while editing a key changes what is read. Expose matters only when the Gson instance
 * excludes fields without it. Equality and copy cover all flags.
 */
data class RemoteProjectDetailsPermissionsBundle(
    @Expose @SerializedName("canViewMembers") val canViewMembers: Boolean? = null,
    @Expose @SerializedName("canManageMembers") val canManageMembers: Boolean? = null,
    @Expose @SerializedName("canViewReports") val canViewReports: Boolean? = null,
    @Expose @SerializedName("canViewForms") val canViewForms: Boolean? = null,
    @Expose @SerializedName("canEditProject") val canEditProject: Boolean? = null,
    @Expose @SerializedName("canAddTask") val canAddTask: Boolean? = null,
    @Expose @SerializedName("canAddIssue") val canAddIssue: Boolean? = null,
    @Expose @SerializedName("canImportChecklists") val canImportChecklists: Boolean? = null,
    @Expose @SerializedName("canExportChecklists") val canExportChecklists: Boolean? = null,
    @Expose @SerializedName("canEditProjectSettings") val canEditProjectSettings: Boolean? = null,
    @Expose @SerializedName("canEditBillingData") val canEditBillingData: Boolean? = null,
    @Expose @SerializedName("canAllowMasterBuilderToManageChangeRequsts") val canAllowMasterBuilderToManageChangeRequests: Boolean? = null,
    @Expose @SerializedName("canPrintMembersReport") val canPrintMembersReport: Boolean? = null,
    @Expose @SerializedName("canFinishProject") val canFinishProject: Boolean? = null,
    @Expose @SerializedName("canUnfinishProject") val canUnfinishProject: Boolean? = null,
    @Expose @SerializedName("canRemoveProject") val canRemoveProject: Boolean? = null,
    @Expose @SerializedName("canViewCheckinsHistory") val canViewCheckinsHistory: Boolean? = null,
    @Expose @SerializedName("canEnableExternalDocuments") val canEnableExternalDocuments: Boolean? = null,
    @Expose @SerializedName("canDisableExternalDocuments") val canDisableExternalDocuments: Boolean? = null,
    @Expose @SerializedName("canViewExternalDocumentsSettings") val canViewExternalDocumentsSettings: Boolean? = null,
    @Expose @SerializedName("canViewProgress") val canViewProgress: Boolean? = null,
    @Expose @SerializedName("canEnableProjectStatistics") val canEnableProjectStatistics: Boolean? = null,
    @Expose @SerializedName("canDisableProjectStatistics") val canDisableProjectStatistics: Boolean? = null,
    @Expose @SerializedName("canRecalculateProjectStatistics") val canRecalculateProjectStatistics: Boolean? = null,
    @Expose @SerializedName("canUseProjectAsTemplate") val canUseProjectAsTemplate: Boolean? = null,
    @Expose @SerializedName("isChangeRequestCardHighlighted") val isChangeRequestCardHighlighted: Boolean? = null,
    @Expose @SerializedName("canViewChangeRequestsSummary") val canViewChangeRequestsSummary: Boolean? = null,
    @Expose @SerializedName("canLinkToOrganization") val canLinkToOrganization: Boolean? = null,
    @Expose @SerializedName("canManageIntegrations") val canManageIntegrations: Boolean? = null,
    @Expose @SerializedName("canViewBoligmappaUploadProcess") val canViewBoligmappaUploadProcess: Boolean? = null,
    @Expose @SerializedName("canAddProjectToOfflineAvailable") val canAddProjectToAvailableOffline: Boolean? = null,
    @Expose @SerializedName("canRemoveProjectFromOfflineAvailable") val canRemoveProjectFromAvailableOffline: Boolean? = null,
) : BaseRemoteModel()
