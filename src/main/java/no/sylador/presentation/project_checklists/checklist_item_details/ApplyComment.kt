/*
 * Shows the item's comment in the description field, hides the photo and clears the favorite mark;
 * issues are shown only when the comment is not blank.
 */
package no.sylador.presentation.project_checklists.checklist_item_details

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction
import no.sylador.domain.repository.checklists.model.ChecklistItemDetails

class ApplyComment(private val details: ChecklistItemDetails) : ViewAction<ChecklistItemDetailsView> {
  override fun run(view: ChecklistItemDetailsView) {
    // A null comment becomes empty, so the description is cleared and the issues stay hidden.
    val comment = details.comment ?: ""

    view.setPhotoVisible(false)
    view.setFavorite(false)
    view.setDescription(comment)
    view.setIssuesVisible(comment.isNotBlank())
  }
}
