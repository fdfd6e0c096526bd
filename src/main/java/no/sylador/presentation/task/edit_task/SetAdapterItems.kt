package no.sylador.presentation.task.edit_task

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction
import eu.davidea.flexibleadapter.items.IFlexible

/**
 * Mosby runs this with the view; the list goes to plugins.replaceItems unchanged.
 */
internal class SetAdapterItems(private val items: List<IFlexible<*>>): ViewAction<EditTaskView> {
    override fun run(v : EditTaskView) { v.plugins.replaceItems(items) }
}
