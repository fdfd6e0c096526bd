/*
 * Identical to ResetLoadingAndShowErrorP: setEditable(false), then handleError on the captured
 * error when alerts exists.
 */
package no.sylador.presentation.task.edit_task

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction

internal class ResetLoadingAndShowErrorP0(private val error: Throwable): ViewAction<EditTaskView> {
    override fun run(it : EditTaskView) { it.setEditable(false); it.alerts?.handleError(error) }
}
