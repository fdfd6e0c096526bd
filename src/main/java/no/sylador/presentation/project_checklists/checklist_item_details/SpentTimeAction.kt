package no.sylador.presentation.project_checklists.checklist_item_details

import com.hannesdorfmann.mosby3.mvp.b_2.a_2

/**
 * Prefills the spent-time estimate with one hour and zero minutes, matching the planned-time
 * action.
 */
object SpentTimeAction : a_2<ChecklistItemDetailsView> {
    override fun run(view: ChecklistItemDetailsView) {
        view.setEstimateTime(
            hours = 1,
            minutes = 0,
            estimateTimeType = EstimateTimeType.SPENT_TIME
        )
    }
}
