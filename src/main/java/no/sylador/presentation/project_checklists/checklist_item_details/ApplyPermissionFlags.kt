/*
 * A Mosby view action that maps the name, archive and in-progress-status permissions onto the
 * save, delete, visible-state and read-only flags.
 */
package no.sylador.presentation.project_checklists.checklist_item_details

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction
import no.sylador.domain.repository.checklists.model.ChecklistItemDetails

class ApplyPermissionFlags(
        private val details: ChecklistItemDetails
) : ViewAction<ChecklistItemDetailsView> {

    override fun run(view: ChecklistItemDetailsView) {
        view.setSaveVisible(details.permissionsBundle?.canEditName ?: false)
        view.setDeleteEnabled(details.permissionsBundle?.canArchive ?: false)
        view.setVisibleState(details.permissionsBundle?.canViewInProgressStatus ?: false)
        // Read-only only when canEditName is explicitly false, so a null bundle leaves the view
        // editable.
        view.setReadOnly(details.permissionsBundle?.canEditName == false)
    }
}
