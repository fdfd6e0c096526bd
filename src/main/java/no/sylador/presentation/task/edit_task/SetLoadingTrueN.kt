/*
 * Another action whose only effect is setEditable(true) on the view.
 */
package no.sylador.presentation.task.edit_task

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction

internal object SetLoadingTrueN : ViewAction<EditTaskView> {
    override fun run(v : EditTaskView) { v.setEditable(true) }
}
