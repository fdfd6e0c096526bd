package no.sylador.presentation.project_documents.move_document_node_dialog_fragment.document_folders_fragment;

import no.sylador.presentation.project_documents.adapter.document_folder_item.DocumentFolderItemModel;

/**
 * Listener for document folder item clicks
 */
public interface DocumentFolderItemClickListener {

    /**
     * Invoked when a folder item is clicked
     *
     * @param model    model of document folder item
     * @param position position of the item
     */
    void onFolderClick(DocumentFolderItemModel model, int position);

}
