/*
 * The flag is fixed when the instance is built, so true and false each need their own instance.
 */
package no.sylador.presentation.task.edit_task

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction

/**
 * Forwards the captured flag to plugins.setRefreshing.
 */
internal class SetAdapterFlag(private val enabled: Boolean): ViewAction<EditTaskView> {
    override fun run(it : EditTaskView) { it.plugins.setRefreshing(enabled) }
}
