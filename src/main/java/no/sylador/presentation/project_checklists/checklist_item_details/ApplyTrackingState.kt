/*
 * A Mosby view action that enables saving, comments and documents from the assign and comment
 * permissions and shows the related task count.
 */
package no.sylador.presentation.project_checklists.checklist_item_details

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction
import no.sylador.core.extensions.orZero
import no.sylador.domain.repository.checklists.model.ChecklistItemDetails

class ApplyTrackingState(
        private val details: ChecklistItemDetails
) : ViewAction<ChecklistItemDetailsView> {

    override fun run(view: ChecklistItemDetailsView) {

        val canEdit = details.permissionsBundle?.canAssignTasks ?: false
        val canComment = details.permissionsBundle?.canEditComment ?: false
        val issuesCount = details.relatedTasksCount.orZero()
        view.setSaveEnabled(canEdit)
        // Commenting needs both the comment and the assign permissions.
        view.setCommentEnabled(canComment && canEdit)
        view.setIssueCount(issuesCount)
        // Needs at least one related task plus the assign permission, so a count of 0 hides it.
        view.setDocumentsVisible(issuesCount > 0 && canEdit)
    }
}
