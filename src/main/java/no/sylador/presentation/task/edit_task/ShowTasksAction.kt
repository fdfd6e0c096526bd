/*
 * A view action that replaces the view's list items and then locks editing.
 */
package no.sylador.presentation.task.edit_task

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import eu.davidea.flexibleadapter.items.IFlexible

internal class ShowTasksAction(private val tasks: List<IFlexible<*>>) : MvpBasePresenter.ViewAction<EditTaskView> {
    override fun run(view: EditTaskView) {
        // The items are swapped first and editing is turned off afterwards, in that order.
        view.plugins.replaceItems(tasks)
        view.setEditable(false)
    }
}
