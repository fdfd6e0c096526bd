/*
 * Shows spent time in the estimate field marked as SPENT_TIME; toInt truncates each value toward
 * zero, so 2.5 hours and 45.9 minutes show as 2 and 45.
 */
package no.sylador.presentation.project_checklists.checklist_item_details

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction

class ShowSpentTime(private val hours: Double,
                    private val minutes: Double) : ViewAction<ChecklistItemDetailsView> {
  override fun run(view: ChecklistItemDetailsView) = view.setEstimateTime(hours.toInt(), minutes.toInt(), EstimateTimeType.SPENT_TIME)
}
