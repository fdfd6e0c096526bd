package no.sylador.presentation.project_checklists.checklist_item_details

import com.hannesdorfmann.mosby3.mvp.b_2.a_2

/**
 * Prefills the planned-time estimate with one hour and zero minutes.
 */
object PlannedTimeAction : a_2<ChecklistItemDetailsView> {
    override fun run(view: ChecklistItemDetailsView) = view.setEstimateTime(
        hours = 1,
        minutes = 0,
        estimateTimeType = EstimateTimeType.PLANNED_TIME
    )
}
