/*
 * Default button handlers for the customization dialog: on submit or cancel, each one clears the
 * dialog's listeners and then dismisses it; overriding implementations must do this themselves.
 */
package no.sylador.presentation.project_documents.documents_fragment

import androidx.fragment.app.DialogFragment

interface DocumentsCustomizationListener {
    fun onCustomizationSubmitted(dialogFragment: DialogFragment, result: DocumentsCustomization) {
        resetDialog(dialogFragment)
        dialogFragment.dismiss()
    }

    fun onCustomizationCancelled(dialogFragment: DialogFragment) {
        resetDialog(dialogFragment)
        dialogFragment.dismiss()
    }

    /**
     * The cast throws for any DialogFragment that is not a DocumentsCustomizationDialog.
     */
    private fun resetDialog(dialogFragment: DialogFragment) {
        (dialogFragment as DocumentsCustomizationDialog).clearListeners()
    }
}
