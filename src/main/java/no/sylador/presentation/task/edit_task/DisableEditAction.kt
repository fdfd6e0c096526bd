/*
 * A view action that, when run, turns off editing in the edit-task view.
 */
package no.sylador.presentation.task.edit_task

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter

internal object DisableEditAction : MvpBasePresenter.ViewAction<EditTaskView> {
    override fun run(view: EditTaskView) {
        view.setEditable(false)
    }
}
