/*
 * Sets the view's progress value to the integer passed at construction, without changing it.
 */
package no.sylador.presentation.project_checklists.checklist_item_details

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction

class ShowCount(private val progress: Int) : ViewAction<ChecklistItemDetailsView> {
  override fun run(view: ChecklistItemDetailsView) = view.setProgressValue(progress)
}
