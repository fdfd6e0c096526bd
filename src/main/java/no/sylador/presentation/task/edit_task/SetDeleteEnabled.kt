package no.sylador.presentation.task.edit_task

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction
import no.sylador.presentation.assignee_picker.AssigneePickerResult

internal class SetDeleteEnabled(private val result: AssigneePickerResult): ViewAction<EditTaskView> {
    /**
     * Complete is enabled only when the picker result's chosenUser is not null.
     */
    override fun run(it : EditTaskView) { it.setCompleteEnabled(result.chosenUser != null) }
}
