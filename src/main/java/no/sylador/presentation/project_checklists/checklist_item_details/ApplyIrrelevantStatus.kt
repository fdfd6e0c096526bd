/*
 * A Mosby view action that makes the complete control visible for any item status other than
 * IRRELEVANT, including a null status, and hides it for IRRELEVANT.
 */
package no.sylador.presentation.project_checklists.checklist_item_details

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction
import no.sylador.domain.repository.checklists.model.ChecklistItemDetails
import no.sylador.domain.repository.checklists.model.ChecklistStatus

class ApplyIrrelevantStatus(
        private val details: ChecklistItemDetails
) : ViewAction<ChecklistItemDetailsView> {

    override fun run(view: ChecklistItemDetailsView) {
        view.setCompleteVisible(details.status != ChecklistStatus.IRRELEVANT)
    }
}
