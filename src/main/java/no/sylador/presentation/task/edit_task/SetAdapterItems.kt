package no.sylador.presentation.task.edit_task

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction

/**
 * Mosby runs this with the view; the list goes to plugins.setItems unchanged.
 */
internal class SetAdapterItems(private val items: List<Any>): ViewAction<EditTaskView> {
    override fun run(v : EditTaskView) { v.plugins.setItems(items) }
}
