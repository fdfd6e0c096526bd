/*
 * Chooses which report categories a project offers, reading its optional counters and feature
 * details and adding categories in a fixed order: documents, checklists, issues, forms, tasks,
 * change requests, RFI, submittals, check-ins.
 */
package no.sylador.presentation.project_reports.generate_report

import no.sylador.domain.repository.projects.model.Project

class ReportCategoriesProvider {

    /**
     * A null sub-object counts as absent, so a project with no details at all gives an empty list.
     */
    fun buildCategories(project: Project): ArrayList<ReportCategory> {
        val list = ArrayList<ReportCategory>()
        // Counter-based categories are added whenever the counter is non-null, even when it is
        // zero.
        project.projectCounters?.unreadDocumentsCount?.let { list.add(ReportCategory.DOCUMENTS) }
        // Flag-based categories need the flag to be exactly true; a null flag or a null details
        // object leaves the category out.
        if (project.checklistsDetails?.isEnabled == true) {
            list.add(ReportCategory.CHECKLISTS)
        }
        project.projectCounters?.unreadIssuesCount?.let { list.add(ReportCategory.ISSUES) }
        if (project.permissionsBundle?.canViewForms == true) {
            list.add(ReportCategory.FORMS)
        }
        project.projectCounters?.overdueTasksCount?.let { list.add(ReportCategory.TASKS) }
        if (project.changeRequestsDetails?.isEnabled == true) {
            list.add(ReportCategory.CHANGE_REQUESTS)
        }
        if (project.rfiDetails?.enabled == true) {
            list.add(ReportCategory.RFI)
        }
        if (project.submittalsDetails?.enabled == true) {
            list.add(ReportCategory.SUBMITTALS)
        }
        if (project.checkInDetails?.enabled == true) {
            list.add(ReportCategory.CHECKINS)
        }
        return list
    }
}
