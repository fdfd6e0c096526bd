/*
 * Disables the view's complete control by calling setCompleteEnabled with false.
 */
package no.sylador.presentation.task.edit_task

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction

internal object DisableDeleteButton : ViewAction<EditTaskView> {
    override fun run(it : EditTaskView) { it.setCompleteEnabled(false) }
}
