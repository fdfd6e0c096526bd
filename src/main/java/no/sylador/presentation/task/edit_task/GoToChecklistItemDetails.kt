/*
 * Opens checklist item details, building the bundle from the given project id, the item's parentId
 * as checklist id and its id as checklist item id.
 */
package no.sylador.presentation.task.edit_task

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction
import no.sylador.domain.repository.tasks.model.ChecklistItemResourceData
import no.sylador.presentation.project_checklists.checklist_item_details.ChecklistItemDetailsBundle

internal class GoToChecklistItemDetails(private val projectId: String, private val data: ChecklistItemResourceData): ViewAction<EditTaskView> {
    override fun run(it : EditTaskView) { it.goToChecklistItemDetails(ChecklistItemDetailsBundle(projectId = projectId, checklistId = data.parentId, checklistItemId = data.id)) }
}
