/*
 * A view action that passes a stored error to the view's alerts handler.
 */
package no.sylador.presentation.task.edit_task

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter

internal class ShowErrorAction(private val error: Throwable) : MvpBasePresenter.ViewAction<EditTaskView> {
    override fun run(view: EditTaskView) {
        // Nothing happens when the view has no alerts object, because of the safe call.
        view.alerts?.handleError(error)
    }
}
