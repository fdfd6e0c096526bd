/*
 * A shared, stateless button listener that only dismisses the dialog; a null dialog is ignored.
 */
package no.sylador.presentation.project_checklists.checklist_item_details

import android.content.DialogInterface

object CloseDialogClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface?, i: Int) {
        dialogInterface?.dismiss()
    }
}
