/*
 * Passes an empty string to showMessage and hides the assignee with setAssigneeVisible(false).
 */
package no.sylador.presentation.task.edit_task

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction

internal object ClearTitleAndFlag : ViewAction<EditTaskView> {
    override fun run(it : EditTaskView) { it.showMessage(""); it.setAssigneeVisible(false) }
}
