package no.sylador.presentation.project_issues.issue_details

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog

/**
 * Passes the current input text to [onPositive] and dismisses the dialog.
 */
class TitleSubmitListener(private val onPositive: (newTitle: String) -> Unit) : MaterialDialog.SingleButtonCallback {
    override fun onClick(dialog: MaterialDialog, action: DialogAction) {
        // The text is passed on untrimmed. The callback runs before the dialog is dismissed.
        val input = dialog.inputEditText?.text.toString()
        onPositive(input)
        dialog.dismiss()
    }
}
