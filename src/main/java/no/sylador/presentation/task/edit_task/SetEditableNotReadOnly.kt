/*
 * Enables editing and clears read-only, calling setEditable(true) before setReadOnly(false).
 */
package no.sylador.presentation.task.edit_task

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction

internal object SetEditableNotReadOnly : ViewAction<EditTaskView> {
    override fun run(v : EditTaskView) { v.setEditable(true); v.setReadOnly(false) }
}
