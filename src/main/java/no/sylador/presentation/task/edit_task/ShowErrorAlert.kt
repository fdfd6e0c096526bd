/*
 * Hands the error to the view's alerts; when alerts is null, nothing is shown.
 */
package no.sylador.presentation.task.edit_task

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction

internal class ShowErrorAlert(private val error: Throwable): ViewAction<EditTaskView> {
    override fun run(it: EditTaskView) { it.alerts?.handleError(error) }
}
