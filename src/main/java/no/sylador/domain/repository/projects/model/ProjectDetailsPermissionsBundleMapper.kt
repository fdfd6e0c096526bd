/*
 * Builds the domain project-details permissions bundle from the server bundle and a canViewCatenda
 * flag that the caller supplies separately. Each other permission is read from the server field of
 * the same name and falls back to false. isChangeRequestCardHighlighted is not named as a
 * permission, but it follows the same null-to-false rule.
 */
package no.sylador.domain.repository.projects.model

import no.sylador.domain.data.remote.endpoint.projects.model.RemoteProjectDetailsPermissionsBundle

/**
 * Has no fields, so one object can map any number of responses, and each result depends only on
 * the two arguments passed in.
 */
object ProjectDetailsPermissionsBundleMapper {
    /**
     * Any permission the server leaves null maps to false, so a partial response denies that
     * action rather than allowing it. canViewCatenda is the one exception: no remote field is read
     * for it, and it takes the caller's canViewCatenda flag as is.
     */
    fun toProjectDetailsPermissionsBundle(remote: RemoteProjectDetailsPermissionsBundle, canViewCatenda: Boolean): ProjectDetailsPermissionsBundle {
        // Every argument is named, so adding a permission to ProjectDetailsPermissionsBundle means
        // adding one line here. Leaving a parameter out fails to compile unless that parameter has
        // a default. Passing a server field under the wrong name would silently give the wrong
        // permission.
        return ProjectDetailsPermissionsBundle(
                canViewMembers = remote.canViewMembers ?: false,
                canManageMembers = remote.canManageMembers ?: false,
                canViewReports = remote.canViewReports ?: false,
                canEditProject = remote.canEditProject ?: false,
                canAddTask = remote.canAddTask ?: false,
                canAddIssue = remote.canAddIssue ?: false,
                canImportChecklists = remote.canImportChecklists ?: false,
                canExportChecklists = remote.canExportChecklists ?: false,
                canEditProjectSettings = remote.canEditProjectSettings ?: false,
                canEditBillingData = remote.canEditBillingData ?: false,
                canAllowMasterBuilderToManageChangeRequests = remote.canAllowMasterBuilderToManageChangeRequests ?: false,
                canPrintMembersReport = remote.canPrintMembersReport ?: false,
                canFinishProject = remote.canFinishProject ?: false,
                canUnfinishProject = remote.canUnfinishProject ?: false,
                canRemoveProject = remote.canRemoveProject ?: false,
                canViewCheckinsHistory = remote.canViewCheckinsHistory ?: false,
                canEnableExternalDocuments = remote.canEnableExternalDocuments ?: false,
                canDisableExternalDocuments = remote.canDisableExternalDocuments ?: false,
                canViewExternalDocumentsSettings = remote.canViewExternalDocumentsSettings ?: false,
                canViewProgress = remote.canViewProgress ?: false,
                canEnableProjectStatistics = remote.canEnableProjectStatistics ?: false,
                canDisableProjectStatistics = remote.canDisableProjectStatistics ?: false,
                canRecalculateProjectStatistics = remote.canRecalculateProjectStatistics ?: false,
                canUseProjectAsTemplate = remote.canUseProjectAsTemplate ?: false,
                isChangeRequestCardHighlighted = remote.isChangeRequestCardHighlighted ?: false,
                canViewChangeRequestsSummary = remote.canViewChangeRequestsSummary ?: false,
                canLinkToOrganization = remote.canLinkToOrganization ?: false,
                canManageIntegrations = remote.canManageIntegrations ?: false,
                canViewBoligmappaUploadProcess = remote.canViewBoligmappaUploadProcess ?: false,
                canAddProjectToAvailableOffline = remote.canAddProjectToAvailableOffline ?: false,
                canRemoveProjectFromAvailableOffline = remote.canRemoveProjectFromAvailableOffline ?: false,
                canViewCatenda = canViewCatenda,
                canViewForms = remote.canViewForms ?: false
        )
    }
}
