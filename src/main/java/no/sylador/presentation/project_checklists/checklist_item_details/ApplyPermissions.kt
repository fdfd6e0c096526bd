/*
 * Applies the item's permission bundle and related-issue count to the details view; a missing
 * bundle counts as no permission.
 */
package no.sylador.presentation.project_checklists.checklist_item_details

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction
import no.sylador.core.extensions.orZero
import no.sylador.domain.repository.checklists.model.ChecklistItemDetails

class ApplyPermissions(private val details: ChecklistItemDetails) : ViewAction<ChecklistItemDetailsView> {
  override fun run(view: ChecklistItemDetailsView) {
    val canEdit = details.permissionsBundle?.canComplete ?: false
    val canTrackTime = details.permissionsBundle?.canTrackSpentHours ?: false
    val relatedIssues = details.relatedIssuesCount.orZero()

    view.setSignatureEnabled(canEdit)
    // Time tracking is shown only when both the spent-hours permission and the complete permission
    // are granted.
    view.setTimeTrackVisible(canTrackTime && canEdit)
    view.setSelectedIndex(relatedIssues)
    // For example, 2 related issues with the complete permission show the note, while 0 issues or
    // no permission hide it.
    view.setNoteVisible(relatedIssues > 0 && canEdit)
  }
}
