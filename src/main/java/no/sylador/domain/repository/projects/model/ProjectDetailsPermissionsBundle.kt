/*
 * Holds one non-null Boolean flag per project-detail capability, plus
 * isChangeRequestCardHighlighted, which controls how a card is shown rather than granting an
 * action. No field has a default, so every flag must be passed when an instance is built.
 */
package no.sylador.domain.repository.projects.model

import no.sylador.domain.repository.model.BaseModel

/**
 * Paired flags such as enable/disable, finish/unfinish and add/remove offline are stored
 * independently, and nothing here stops both of a pair, or neither, from being true. As a data
 * class, two bundles compare equal only when every flag matches, and copy can change individual
 * flags.
 */
data class ProjectDetailsPermissionsBundle(
    val canViewMembers: Boolean,
    val canManageMembers: Boolean,
    val canViewReports: Boolean,
    val canEditProject: Boolean,
    val canAddTask: Boolean,
    val canAddIssue: Boolean,
    val canImportChecklists: Boolean,
    val canExportChecklists: Boolean,
    val canEditProjectSettings: Boolean,
    val canEditBillingData: Boolean,
    val canAllowMasterBuilderToManageChangeRequests: Boolean,
    val canPrintMembersReport: Boolean,
    val canFinishProject: Boolean,
    val canUnfinishProject: Boolean,
    val canRemoveProject: Boolean,
    val canViewCheckinsHistory: Boolean,
    val canEnableExternalDocuments: Boolean,
    val canDisableExternalDocuments: Boolean,
    val canViewExternalDocumentsSettings: Boolean,
    val canViewProgress: Boolean,
    val canEnableProjectStatistics: Boolean,
    val canDisableProjectStatistics: Boolean,
    val canRecalculateProjectStatistics: Boolean,
    val canUseProjectAsTemplate: Boolean,
    val isChangeRequestCardHighlighted: Boolean,
    val canViewChangeRequestsSummary: Boolean,
    val canLinkToOrganization: Boolean,
    val canManageIntegrations: Boolean,
    val canViewBoligmappaUploadProcess: Boolean,
    val canAddProjectToAvailableOffline: Boolean,
    val canRemoveProjectFromAvailableOffline: Boolean,
    val canViewCatenda: Boolean,
    val canViewForms: Boolean,
) : BaseModel()
