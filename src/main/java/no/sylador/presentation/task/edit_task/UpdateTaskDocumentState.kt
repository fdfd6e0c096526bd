package no.sylador.presentation.task.edit_task

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction
import no.sylador.core.extensions.orZero
import no.sylador.domain.repository.tasks.model.Task

/**
 * Progress and status are made visible on every run, whatever the documents state is.
 */
internal class UpdateTaskDocumentState(private val task: Task): ViewAction<EditTaskView> {
    override fun run(it: EditTaskView) {
        // Missing folder or permissions means no access
        val canViewDocuments = task.relatedDocumentsFolder?.permissionsBundle?.canView ?: false
        it.setProgressVisible(true)
        task.relatedDocumentsFolder?.id
        it.setStatusVisible(true)
        it.setDocumentsVisible(canViewDocuments)
        // A null count goes through orZero before it reaches the view.
        it.setDocumentsCount(task.relatedDocumentsCount.orZero())
    }
}
