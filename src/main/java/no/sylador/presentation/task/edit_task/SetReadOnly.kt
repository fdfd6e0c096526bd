/*
 * Read-only only when current is true and change is false; for example current=true, change=true
 * gives false.
 */
package no.sylador.presentation.task.edit_task

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction

internal class SetReadOnly(private val current: Boolean, private val change: Boolean): ViewAction<EditTaskView> {
    override fun run(v : EditTaskView) { v.setReadOnly(current && !change) }
}
