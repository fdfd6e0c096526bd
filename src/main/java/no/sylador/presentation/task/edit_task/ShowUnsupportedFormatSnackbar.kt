/*
 * Size 1 calls showFormatNotSupportedSnackbar, 2 or more showFormatsNotSupportedSnackbar, 0
 * nothing; either way only format is passed, and null alerts skips it.
 */
package no.sylador.presentation.task.edit_task

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction

internal class ShowUnsupportedFormatSnackbar(private val formats: ArrayList<*>, private val format: String): ViewAction<EditTaskView> {
    override fun run(it : EditTaskView) {
        if (formats.size == 1) it.alerts?.showFormatNotSupportedSnackbar(format)
        else if (formats.size > 1) it.alerts?.showFormatsNotSupportedSnackbar(format)
    }
}
