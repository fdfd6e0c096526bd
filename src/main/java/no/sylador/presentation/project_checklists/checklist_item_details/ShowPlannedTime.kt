/*
 * Shows planned hours and minutes in the estimate field; toInt truncates each value toward zero,
 * so 1.9 hours and 30.7 minutes show as 1 and 30.
 */
package no.sylador.presentation.project_checklists.checklist_item_details

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction

class ShowPlannedTime(private val hours: Double,
                      private val minutes: Double) : ViewAction<ChecklistItemDetailsView> {
  override fun run(view: ChecklistItemDetailsView) = view.setEstimateTime(hours.toInt(), minutes.toInt(), EstimateTimeType.PLANNED_TIME)
}
