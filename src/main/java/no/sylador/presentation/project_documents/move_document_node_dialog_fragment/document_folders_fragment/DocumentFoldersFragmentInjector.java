/*
 * Contract for supplying a DocumentFoldersFragment with its presenter.
 */
package no.sylador.presentation.project_documents.move_document_node_dialog_fragment.document_folders_fragment;

public interface DocumentFoldersFragmentInjector {

    void inject(final DocumentFoldersFragment fragment);

}
