/*
 * Turns editing off, then hands the error to alerts, skipped when alerts is null.
 */
package no.sylador.presentation.task.edit_task

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction

internal class ResetLoadingAndShowError(private val e: Throwable): ViewAction<EditTaskView> {
    override fun run(it : EditTaskView) { it.setEditable(false); it.alerts?.handleError(e) }
}
