/*
 * Callbacks for the dialog's two buttons; by default each one just dismisses the dialog.
 */
package no.sylador.presentation.change_request.change_request_confirmation_dialog_fragment

interface ChangeRequestConfirmationListener {

    fun onPositiveClick(dialog: ChangeRequestConfirmationDialog) {
        dialog.dismiss()
    }

    fun onNegativeClick(dialog: ChangeRequestConfirmationDialog) {
        dialog.dismiss()
    }
}
