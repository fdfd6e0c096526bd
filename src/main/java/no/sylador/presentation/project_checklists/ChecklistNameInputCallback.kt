package no.sylador.presentation.project_checklists

import com.afollestad.materialdialogs.MaterialDialog

/**
 * Input callback of the checklist name / SFI dialog. The dialog's input range already enables
 * and disables its positive button; the text itself is read when the button is pressed.
 */
object ChecklistNameInputCallback : MaterialDialog.InputCallback {
    override fun onInput(dialog: MaterialDialog, input: CharSequence) = Unit
}
