/*
 * Contract for supplying a MoveDocumentNodeDialogFragment with its presenter.
 */
package no.sylador.presentation.project_documents.move_document_node_dialog_fragment;

public interface MoveDocumentNodeDialogFragmentInjector {

    void inject(final MoveDocumentNodeDialogFragment fragment);

}
