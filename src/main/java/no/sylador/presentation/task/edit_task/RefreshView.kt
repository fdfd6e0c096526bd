/*
 * Calls dismiss on the view and nothing else; RefreshViewIt behaves identically.
 */
package no.sylador.presentation.task.edit_task

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction

internal object RefreshView : ViewAction<EditTaskView> {
    override fun run(it : EditTaskView) { it.dismiss() }
}
