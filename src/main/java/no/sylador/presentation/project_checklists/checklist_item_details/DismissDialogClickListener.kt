package no.sylador.presentation.project_checklists.checklist_item_details

import android.content.DialogInterface

/**
 * Dialog click listener which dismisses dialog on button click.
 */
object DismissDialogClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Any button dismisses; a null dialog makes this do nothing.
        dialog?.dismiss()
    }
}
