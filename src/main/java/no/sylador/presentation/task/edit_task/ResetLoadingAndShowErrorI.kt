/*
 * Calls setEditable(false) first, then alerts.handleError with the error unless alerts is null.
 */
package no.sylador.presentation.task.edit_task

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction

internal class ResetLoadingAndShowErrorI(private val e: Throwable): ViewAction<EditTaskView> {
    override fun run(v : EditTaskView) { v.setEditable(false); v.alerts?.handleError(e) }
}
