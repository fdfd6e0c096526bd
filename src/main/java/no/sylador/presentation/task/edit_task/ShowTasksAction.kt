package no.sylador.presentation.task.edit_task

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import no.sylador.domain.repository.tasks.model.Task

/**
 * Keeps the list it was built with; the view always ends read-only.
 */
internal class ShowTasksAction(private val tasks: List<Task>) : MvpBasePresenter.ViewAction<EditTaskView> {
    override fun run(view: EditTaskView) {
        view.plugins.setItems(tasks)
        view.setEditable(false)
    }
}
