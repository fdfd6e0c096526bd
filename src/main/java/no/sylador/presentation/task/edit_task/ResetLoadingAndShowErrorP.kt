/*
 * Same two steps as ResetLoadingAndShowError: editing off, then the error handled by non-null
 * alerts.
 */
package no.sylador.presentation.task.edit_task

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction

internal class ResetLoadingAndShowErrorP(private val error: Throwable): ViewAction<EditTaskView> {
    override fun run(it : EditTaskView) { it.setEditable(false); it.alerts?.handleError(error) }
}
