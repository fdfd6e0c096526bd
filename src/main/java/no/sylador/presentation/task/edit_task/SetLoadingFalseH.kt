/*
 * Calls setEditable(false) and nothing else, matching SetLoadingFalse and SetLoadingFalseE.
 */
package no.sylador.presentation.task.edit_task

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction

internal object SetLoadingFalseH : ViewAction<EditTaskView> {
    override fun run(it : EditTaskView) { it.setEditable(false) }
}
