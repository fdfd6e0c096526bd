package no.sylador.presentation.task.tasks.customization

import androidx.fragment.app.DialogFragment

/**
 * The dialog looks only at the Context it is attached to. A listener implemented anywhere else is
 * never called.
 */
interface TasksCustomizationListener {

    /**
     * submit customization
     * Description: dismiss the dialog fragment,
     * Handling of the data is left for you
     * Default behavior: just dismiss the dialog
     */

    fun onSubmit(dialogFragment: DialogFragment,
                 tasksCustomizationModel: TasksCustomizationModel) { dialogFragment.dismiss() }

    /**
     * cancel the dialog fragment, no modification
     * Description: dismiss the dialog fragment
     * Default behavior: just dismiss the dialog
     */
    fun onCancel(dialogFragment: DialogFragment) { dialogFragment.dismiss() }

}
