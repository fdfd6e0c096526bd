package no.sylador.presentation.project_issues.issues

import androidx.fragment.app.DialogFragment

interface IssuesCustomizationListener {

    /**
     * Called when the apply button is clicked; by default the dialog simply closes.
     */
    fun onApply(dialogFragment: DialogFragment, issuesCustomizationModel: IssuesCustomizationModel) {
        dialogFragment.dismiss()
    }

    /**
     * Like onApply, the default only dismisses; an override that skips dismiss leaves the dialog
     * open.
     */
    fun onCancel(dialogFragment: DialogFragment) {
        dialogFragment.dismiss()
    }
}
