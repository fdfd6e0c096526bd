package no.sylador.presentation.task.edit_task

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction

/**
 * Reverse order of the ResetLoadingAndShowError actions: the error goes to non-null alerts first,
 * then editing turns off.
 */
internal class ResetLoadingOnError(private val error: Throwable): ViewAction<EditTaskView> {
    override fun run(it : EditTaskView) { it.alerts?.handleError(error); it.setEditable(false) }
}
