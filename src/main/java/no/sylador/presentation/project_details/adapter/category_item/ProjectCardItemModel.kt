/*
 * Holds the fixed set of card models, each subtype carrying only the counts and flags one card
 * needs. Because the class is sealed and extends BaseModel, a when over its subtypes can be
 * exhaustive, and data classes make two cards with equal fields compare equal.
 */
package no.sylador.presentation.project_details.adapter.category_item

import no.sylador.domain.repository.model.BaseModel

sealed class ProjectCardItemModel : BaseModel() {
    data class IssuesCardModel(val unreadIssuesCount: Int) : ProjectCardItemModel()

    data class DocumentsCardModel(val unreadDocuments: Int, val documentsCount: Int) : ProjectCardItemModel()

    /**
     * Only this card carries a flag for an add button, and it has no canView flag.
     */
    data class TasksCardModel(val openTasksCount: Int,
                              val overdueTasksCount: Int,
                              val showAddButton: Boolean) : ProjectCardItemModel()

    /**
     * Both counts are nullable, so this card can be built with its numbers left unknown.
     */
    data class MilestonesCardModel(val canView: Boolean,
                                   val completeMilestonesCount: Int?,
                                   val totalMilestonesCount: Int?) : ProjectCardItemModel()

    /**
     * The item counts are required here, but progress may be null.
     */
    data class ChecklistsCardModel(val canView: Boolean,
                                   val totalChecklistItemsCount: Int,
                                   val overdueChecklistItemsCount: Int,
                                   val progress: Int?) : ProjectCardItemModel()

    data class ChangeRequestsCardModel(val canView: Boolean,
                                       val changeRequestsCount: Int?,
                                       val pendingChangeRequestsCount: Int?,
                                       val isChangeRequestHighlighted: Boolean) : ProjectCardItemModel()

    /**
     * This card and the ones below it carry just a visibility flag, with no counts.
     */
    data class MembersCardModel(val canView: Boolean) : ProjectCardItemModel()

    data class ReportsCardModel(val canView: Boolean) : ProjectCardItemModel()

    data class RfiCardModel(val canView: Boolean) : ProjectCardItemModel()

    data class SubmittalsCardModel(val canView: Boolean) : ProjectCardItemModel()

    data class CatendaCardModel(val canView: Boolean) : ProjectCardItemModel()

    data class FormsCardModel(val canView: Boolean) : ProjectCardItemModel()
}
