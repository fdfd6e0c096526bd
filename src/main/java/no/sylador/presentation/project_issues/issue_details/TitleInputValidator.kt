package no.sylador.presentation.project_issues.issue_details

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog

/**
 * Enables the positive button only while the input is not blank and at most 255 characters long.
 */
object TitleInputValidator : MaterialDialog.InputCallback {
    /**
     * Whitespace-only text such as "   " fails isNotBlank and keeps the button disabled. The
     * length check counts every character.
     */
    override fun onInput(dialog: MaterialDialog, sequence: CharSequence) {
        dialog.getActionButton(DialogAction.POSITIVE).isEnabled = sequence.toString().isNotBlank() && sequence.length <= 255
    }
}
