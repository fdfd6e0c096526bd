/*
 * A view action that, when run, enables the save button on the edit-task view.
 */
package no.sylador.presentation.task.edit_task

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter

internal object ShowSuccessAction : MvpBasePresenter.ViewAction<EditTaskView> {
    override fun run(view: EditTaskView) {
        view.setSaveButtonEnabled(true)
    }
}
