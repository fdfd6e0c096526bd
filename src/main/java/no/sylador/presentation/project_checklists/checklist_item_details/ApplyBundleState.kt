/*
 * A Mosby view action that pushes the item's lock state, submit flag and progress count to the
 * view.
 */
package no.sylador.presentation.project_checklists.checklist_item_details

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction
import no.sylador.domain.repository.checklists.model.ChecklistItemDetails

class ApplyBundleState(
        private val details: ChecklistItemDetails
) : ViewAction<ChecklistItemDetailsView> {
    override fun run(view: ChecklistItemDetailsView) {
        val permissions = details.permissionsBundle
        // Locked only when the bundle grants disable and progress is present, and a null bundle
        // gives false.
        view.setLocked(
                (permissions?.canDisable == true) && details.progress != null
        )
        view.setSubmitEnabled(permissions?.canComplete ?: false)
        view.setCount(details.progress)
    }
}
