/*
 * A stateless Mosby view action that opens the relevant-URL editor, seeding it with an https
 * prefix and the checklist relevant-URL edit type.
 */
package no.sylador.presentation.project_checklists.checklist_item_details

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction
import no.sylador.presentation.edit_text.EditTextBundle
import no.sylador.presentation.edit_text.EditTextType

object EditRelevantUrl : ViewAction<ChecklistItemDetailsView> {
    override fun run(view: ChecklistItemDetailsView) {
        view.goToEditRelevantUrl(
                EditTextBundle("https://", EditTextType.CHECKLIST_RELEVANT_URL)
        )
    }
}
