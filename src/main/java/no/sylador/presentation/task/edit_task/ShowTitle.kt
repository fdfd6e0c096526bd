/*
 * Passes the captured string unchanged to the view's showError method each time run is called.
 */
package no.sylador.presentation.task.edit_task

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction

internal class ShowTitle(private val title: String): ViewAction<EditTaskView> {
    override fun run(it: EditTaskView) { it.showError(title) }
}
