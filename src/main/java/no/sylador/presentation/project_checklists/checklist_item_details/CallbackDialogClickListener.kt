/*
 * Adapts a plain lambda to a dialog button listener: the lambda runs first, then the dialog is
 * dismissed.
 */
package no.sylador.presentation.project_checklists.checklist_item_details

import android.content.DialogInterface

class CallbackDialogClickListener(private val callback: () -> Unit) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        callback()
        dialog?.dismiss()
    }
}
