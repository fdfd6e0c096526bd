/*
 * Disables the view's save control by calling setSaveEnabled with false, unconditionally.
 */
package no.sylador.presentation.task.edit_task

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction

internal object DisableSave : ViewAction<EditTaskView> {
    override fun run(v : EditTaskView) { v.setSaveEnabled(false) }
}
