/*
 * A Mosby view action that shows the item's relevant URL as the note and toggles the edit controls
 * by its content.
 */
package no.sylador.presentation.project_checklists.checklist_item_details

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction
import no.sylador.domain.repository.checklists.model.ChecklistItemDetails

class ApplyDescriptionState(
        private val details: ChecklistItemDetails
) : ViewAction<ChecklistItemDetailsView> {

    override fun run(view: ChecklistItemDetailsView) {
        val note = details.relevantUrl ?: ""
        val isEditable = details.permissionsBundle?.canEditRelevantURL ?: false
        view.setNote(note)
        // With edit permission, a non-blank note shows edit and irrelevant and a blank one shows
        // only time; without the permission all three stay hidden.
        view.setEditVisible(isEditable && note.isNotBlank())
        view.setIrrelevantVisible(isEditable && note.isNotBlank())
        view.setTimeVisible(isEditable && note.isBlank())
    }
}
