/*
 * A callback with no arguments that asks the presenter to delete the checklist node.
 */
package no.sylador.presentation.project_checklists.checklist_item_details

class DeleteChecklistNodeRequest(private val presenter: ChecklistItemDetailsPresenter) : () -> Unit {
  override fun invoke() {
    presenter.handleDeleteChecklistNode()
  }
}
