package no.sylador.presentation.task.edit_task

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction

/**
 * The List<out Any> type accepts lists of any element type; items go to setItems.
 */
internal class ReplaceAdapterItems(private val items: List<out Any>): ViewAction<EditTaskView> {
    override fun run(it : EditTaskView) { it.plugins.setItems(items) }
}
