/*
 * A Mosby view action that turns the item's permission bundle into the view's verified and
 * refresh-enabled flags when it runs.
 */
package no.sylador.presentation.project_checklists.checklist_item_details

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction
import no.sylador.domain.repository.checklists.model.ChecklistItemDetails

class ApplyBundlePermissions(
        private val details: ChecklistItemDetails
) : ViewAction<ChecklistItemDetailsView> {
    override fun run(view: ChecklistItemDetailsView) {
        val permissions = details.permissionsBundle
        // Verified needs both the verify permission and a non-null planned cost, and a null bundle
        // gives false.
        view.setVerified((permissions?.canVerify == true) && details.plannedCost != null)
        view.setRefreshEnabled(permissions?.canOpen ?: false)
    }
}
