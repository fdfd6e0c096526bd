/*
 * Calls setEditable(true) only; SetLoadingTrueD, SetLoadingTrueIt and SetLoadingTrueN do the same.
 */
package no.sylador.presentation.task.edit_task

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction

internal object SetLoadingTrue : ViewAction<EditTaskView> {
    override fun run(it : EditTaskView) { it.setEditable(true) }
}
