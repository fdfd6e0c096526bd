/*
 * Callbacks for the customization dialog. Both default implementations detach every listener and
 * dismiss the dialog, so an override that skips them leaves the dialog open.
 */
package no.sylador.presentation.projects.project_groups_list_fragment

import androidx.fragment.app.DialogFragment

interface ProjectGroupsCustomizationDialogListener {
    fun onCustomizationApplied(dialogFragment: DialogFragment, result: ProjectGroupsCustomization, initialCustomization: ProjectGroupsCustomization) {
        clearDialogListeners(dialogFragment)
        dialogFragment.dismiss()
    }
    fun onCustomizationCancelled(dialogFragment: DialogFragment) {
        clearDialogListeners(dialogFragment)
        dialogFragment.dismiss()
    }

    /**
     * The cast throws for any other DialogFragment type.
     */
    private fun clearDialogListeners(dialogFragment: DialogFragment) {
        (dialogFragment as ProjectGroupsCustomizationDialog).clearListeners()
    }
}
