/*
 * Default handlers for the customization dialog's confirm and cancel actions: both clear the
 * dialog's listeners and then dismiss it. onConfirmed ignores the result unless an implementer
 * overrides it.
 */
package no.sylador.presentation.project_checklists.checklist_items

import androidx.fragment.app.DialogFragment

interface ChecklistItemsCustomizationCallbacks {

    fun onConfirmed(dialogFragment: DialogFragment, result: ChecklistItemsCustomization) {
        clearDialogListeners(dialogFragment)
        dialogFragment.dismiss()
    }

    fun onCancelled(dialogFragment: DialogFragment) {
        clearDialogListeners(dialogFragment)
        dialogFragment.dismiss()
    }

    /**
     * The cast means any DialogFragment other than ChecklistItemsCustomizationDialog throws
     * ClassCastException here.
     */
    private fun clearDialogListeners(dialogFragment: DialogFragment) {
        (dialogFragment as ChecklistItemsCustomizationDialog).clearListeners()
    }
}
