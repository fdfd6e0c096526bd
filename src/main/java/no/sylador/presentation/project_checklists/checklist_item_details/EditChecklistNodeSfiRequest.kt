/*
 * A callback that passes each given code string to the presenter's updateSfi method.
 */
package no.sylador.presentation.project_checklists.checklist_item_details

class EditChecklistNodeSfiRequest(private val presenter: ChecklistItemDetailsPresenter) : (String) -> Unit {
    override fun invoke(sfiCode: String) {
        presenter.updateSfi(sfiCode)
    }
}
