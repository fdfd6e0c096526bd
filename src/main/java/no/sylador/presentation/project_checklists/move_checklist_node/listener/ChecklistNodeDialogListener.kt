/*
 * Callbacks from the move dialog for confirm, error and cancel; each default only dismisses the
 * dialog, so implementers override just what they need.
 */
package no.sylador.presentation.project_checklists.move_checklist_node.listener

import no.sylador.presentation.project_checklists.move_checklist_node.MoveChecklistNodeFragment

interface ChecklistNodeDialogListener {

    fun onConfirm(dialog: MoveChecklistNodeFragment) = dialog.dismiss()

    fun onError(dialog: MoveChecklistNodeFragment, throwable: Throwable) = dialog.dismiss()

    fun onCancel(dialog: MoveChecklistNodeFragment) = dialog.dismiss()
}
