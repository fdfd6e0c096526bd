package no.sylador.presentation.task.edit_task

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction

internal class AppendAdapterItems(private val items: List<Any>): ViewAction<EditTaskView> {
    /**
     * Passes the captured list to plugins.addItems rather than to setItems.
     */
    override fun run(it : EditTaskView) { it.plugins.addItems(items) }
}
