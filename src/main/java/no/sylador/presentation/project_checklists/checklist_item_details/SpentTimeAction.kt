/*
 * Works like the planned-time action but is tagged SPENT_TIME, calling setEstimateTime with the
 * fixed values 1 and 0.
 */
package no.sylador.presentation.project_checklists.checklist_item_details

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction

object SpentTimeAction : ViewAction<ChecklistItemDetailsView> {
    override fun run(view: ChecklistItemDetailsView) {
        view.setEstimateTime(
            1,
            0,
            EstimateTimeType.SPENT_TIME
        )
    }
}
