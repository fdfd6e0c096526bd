/*
 * Sets up the details view from the item's description and its edit permission, so the view shows
 * either an editable empty field or read-only text with actions.
 */
package no.sylador.presentation.project_checklists.checklist_item_details

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction
import no.sylador.domain.repository.checklists.model.ChecklistItemDetails

class ApplyDescription(private val details: ChecklistItemDetails) : ViewAction<ChecklistItemDetailsView> {
  override fun run(view: ChecklistItemDetailsView) {
    val description = details.description ?: ""
    val canEditDescription = details.permissionsBundle?.canEditDescription ?: false

    // Actions need a non-blank description and editing needs a blank one, so the two never apply
    // together; a missing permission bundle turns off both.
    view.setActionsVisible(canEditDescription && description.isNotBlank())
    view.setEditable(canEditDescription && description.isBlank())
    view.setDescription(description)
    // The photo stays enabled when there is text to show or the user may edit.
    view.setPhotoEnabled(description.isNotBlank() || canEditDescription)
  }
}
