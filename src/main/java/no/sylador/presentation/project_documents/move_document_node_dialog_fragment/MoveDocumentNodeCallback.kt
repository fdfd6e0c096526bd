/*
 * Hooks through which the host reacts to a move being cancelled, confirmed or failing; each
 * default just dismisses the dialog.
 */
package no.sylador.presentation.project_documents.move_document_node_dialog_fragment

interface MoveDocumentNodeCallback {
    fun onMoveCancelled(dialog: MoveDocumentNodeDialogFragment) {
        dialog.dismiss()
    }

    fun onMoveConfirmed(dialog: MoveDocumentNodeDialogFragment) {
        dialog.dismiss()
    }

    fun onMoveFailed(dialog: MoveDocumentNodeDialogFragment, throwable: Throwable) {
        dialog.dismiss()
    }
}
