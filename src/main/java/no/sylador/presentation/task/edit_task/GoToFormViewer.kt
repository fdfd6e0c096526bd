package no.sylador.presentation.task.edit_task

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction
import no.sylador.domain.repository.tasks.model.FormInstanceResourceData
import no.sylador.presentation.form_viewer.FormViewerBundle

internal class GoToFormViewer(private val projectId: String, private val data: FormInstanceResourceData): ViewAction<EditTaskView> {
    override fun run(v : EditTaskView) {
        // A null id, name or edit URL becomes an empty string; the viewer always opens the form for
        // editing (not submitted), with images allowed and no document key.
        v.goToFormViewer(FormViewerBundle(projectId = projectId, formId = data.id ?: "", title = data.name ?: "", formUrl = data.webURLEditMode ?: "", revision = data.recentRevision, canAttachImages = true, isSubmitted = false, documentKey = null))
    }
}
