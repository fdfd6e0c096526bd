package no.sylador.presentation.task.edit_task

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction
import no.sylador.domain.repository.tasks.model.FormInstanceResourceData
import no.sylador.presentation.form_viewer.FormViewerBundle

internal class GoToFormViewer(private val projectId: String, private val data: FormInstanceResourceData): ViewAction<EditTaskView> {
    override fun run(v : EditTaskView) {
        // A null id, name or edit URL becomes an empty string; the viewer always opens editable,
        // not read-only, with no parent.
        v.goToFormViewer(FormViewerBundle(projectId = projectId, itemId = data.id ?: "", itemName = data.name ?: "", itemWebUrl = data.webUrlEditMode ?: "", currentRevision = data.recentRevision, editMode = true, readOnly = false, parentId = null))
    }
}
