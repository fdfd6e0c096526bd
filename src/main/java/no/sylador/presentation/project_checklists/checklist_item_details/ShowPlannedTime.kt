package no.sylador.presentation.project_checklists.checklist_item_details

import com.hannesdorfmann.mosby3.mvp.b_2.a_2

class ShowPlannedTime(private val hours: Double,
                      private val minutes: Double) : a_2<ChecklistItemDetailsView> {
  /**
   * toInt truncates toward zero: 1.9 hours shows 1, 45.7 minutes shows 45.
   */
  override fun run(view: ChecklistItemDetailsView) = view.setEstimateTime(hours.toInt(), minutes.toInt(), EstimateTimeType.PLANNED_TIME)
}
