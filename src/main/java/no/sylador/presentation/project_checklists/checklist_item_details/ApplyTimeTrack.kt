/*
 * A Mosby view action that writes a time-track model's spent-hours text to the view header and its
 * planned-hours text to the footer.
 */
package no.sylador.presentation.project_checklists.checklist_item_details

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction
import no.sylador.domain.repository.checklists.model.ChecklistTimeTrackModel

class ApplyTimeTrack(
        private val model: ChecklistTimeTrackModel
) : ViewAction<ChecklistItemDetailsView> {

    override fun run(view: ChecklistItemDetailsView) {
        view.setHeaderText(model.hoursSpentText)
        view.setFooterText(model.hoursPlannedText)
    }
}
