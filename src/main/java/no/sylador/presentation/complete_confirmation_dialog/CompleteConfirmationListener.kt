/*
 * Callbacks for the completion confirmation dialog; both default to dismissing it, so an override
 * that still wants the dialog closed has to call dismiss itself.
 */
package no.sylador.presentation.complete_confirmation_dialog

import no.sylador.domain.repository.issues.model.issue.IssueCategory

interface CompleteConfirmationListener {
    fun onConfirm(dialog: CompleteConfirmationDialogFragment,
                  comment: String,
                  action: Action?,
                  categories: List<IssueCategory>?) = dialog.dismiss()

    fun onCancel(dialog: CompleteConfirmationDialogFragment) = dialog.dismiss()
}
