/*
 * Only calls setEditable(false); SetLoadingFalseE and SetLoadingFalseH do exactly the same.
 */
package no.sylador.presentation.task.edit_task

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction

internal object SetLoadingFalse : ViewAction<EditTaskView> {
    override fun run(it : EditTaskView) { it.setEditable(false) }
}
