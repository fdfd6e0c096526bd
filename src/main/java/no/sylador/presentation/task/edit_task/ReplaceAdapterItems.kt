/*
 * Sends the captured item list to the view's plugins, the same call SetAdapterItems makes;
 * AppendAdapterItems uses addItems instead.
 */
package no.sylador.presentation.task.edit_task

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction
import eu.davidea.flexibleadapter.items.IFlexible

/**
 * Items go to replaceItems.
 */
internal class ReplaceAdapterItems(private val items: List<IFlexible<*>>): ViewAction<EditTaskView> {
    override fun run(it : EditTaskView) { it.plugins.replaceItems(items) }
}
