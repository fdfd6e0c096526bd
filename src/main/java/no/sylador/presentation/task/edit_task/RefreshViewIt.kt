/*
 * Calls dismiss on the view, exactly as RefreshView does.
 */
package no.sylador.presentation.task.edit_task

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction

internal object RefreshViewIt : ViewAction<EditTaskView> {
    override fun run(it : EditTaskView) { it.dismiss() }
}
