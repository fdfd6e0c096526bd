/*
 * A callback that takes a new name and passes it to the presenter's name update.
 */
package no.sylador.presentation.project_checklists.checklist_item_details

class EditChecklistNodeNameRequest(private val presenter: ChecklistItemDetailsPresenter) : (String) -> Unit {
    override fun invoke(newName: String) {
        presenter.updateName(newName)
    }
}
