package no.sylador.presentation.project_checklists

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog

/**
 * Positive button of the checklist name / SFI input dialog: hands the typed text to onPositive.
 */
class ChecklistNameDialogCallback(private val onPositive: String.() -> Unit) : MaterialDialog.SingleButtonCallback {
    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
        dialog.inputEditText?.text?.toString()?.let(onPositive)
    }
}
