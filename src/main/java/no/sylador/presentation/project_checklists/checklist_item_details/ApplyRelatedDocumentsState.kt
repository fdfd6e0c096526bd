/*
 * A Mosby view action that configures the related-documents section from the item's permissions
 * and its documents folder's permissions, then passes on the document count.
 */
package no.sylador.presentation.project_checklists.checklist_item_details

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction
import no.sylador.core.extensions.orZero
import no.sylador.domain.repository.checklists.model.ChecklistItemDetails

class ApplyRelatedDocumentsState(
        private val details: ChecklistItemDetails
) : ViewAction<ChecklistItemDetailsView> {
    override fun run(view: ChecklistItemDetailsView) {
        val canComment = details.permissionsBundle?.canViewRelatedTasks ?: false
        val canCommentInFolder = details.relatedDocumentsFolder?.permissionsBundle?.canView ?: false
        // Expanded if either the item or its folder allows viewing, and a missing bundle or folder
        // counts as false.
        view.setExpanded(canComment || canCommentInFolder)
        // Without a folder id, the item's own add-documents permission decides
        view.setCommentVisible(
                if (details.relatedDocumentsFolder?.id == null)
                    details.permissionsBundle?.canCreateRelatedDocumentsFolder == true
                else
                    canComment
        )
        // The issue control follows only the folder's view permission, not the item's own.
        view.setIssueEnabled(canCommentInFolder)
        view.setIconRes(details.relatedDocumentsCount.orZero())
    }
}
