/*
 * Turns editing off with setEditable(false), then hides the progress indicator, in that order.
 */
package no.sylador.presentation.task.edit_task

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction

internal object ResetAndReloadView : ViewAction<EditTaskView> {
    override fun run(it : EditTaskView) { it.setEditable(false); it.hideProgress() }
}
