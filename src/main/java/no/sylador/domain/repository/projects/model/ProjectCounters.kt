/*
 * Collects project totals: an initial cost as a Double, plus unread, pending, open, overdue and
 * change-request counts, where only progress and documentsCount are nullable.
 */
package no.sylador.domain.repository.projects.model

import no.sylador.domain.repository.model.BaseModel

data class ProjectCounters(
        val initialCost: Double,
        val unreadIssuesCount: Int,
        val unreadDocumentsCount: Int,
        val pendingChangeRequestsCount: Int,
        val openTasksCount: Int,
        val overdueTasksCount: Int,
        val changeRequestsCount: Int,
        val overdueChecklistItemsCount: Int,
        val progress: Int?,
        val documentsCount: Int?
) : BaseModel()
