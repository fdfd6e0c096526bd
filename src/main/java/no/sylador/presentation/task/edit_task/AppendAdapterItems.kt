package no.sylador.presentation.task.edit_task

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction
import eu.davidea.flexibleadapter.items.IFlexible

internal class AppendAdapterItems(private val items: List<IFlexible<*>>): ViewAction<EditTaskView> {
    /**
     * Passes the captured list to plugins.addItems rather than to replaceItems.
     */
    override fun run(it : EditTaskView) { it.plugins.addItems(items) }
}
