package no.sylador.presentation.project_documents.move_document_node_dialog_fragment;

import no.sylador.core.mvp.MvpView;
import no.sylador.presentation.project_documents.move_document_node_dialog_fragment.document_folders_fragment.DocumentFoldersBundle;

/**
 * View for the move dialog. It covers folder browsing, progress, action buttons, messages and
 * errors.
 */
public interface MoveDocumentNodeView extends MvpView {

    /**
     * Show destination folders
     *
     * @param documentFoldersBundle content
     * @param isTopLevel            whether these are the top-level folders
     */
    void showFolders(DocumentFoldersBundle documentFoldersBundle, boolean isTopLevel);

    /**
     * Hide loading indicator
     */
    void onMoveSucceeded();

    /**
     * Set loading indicator visibility
     *
     * @param visible visibility state
     */
    void setProgressVisible(boolean visible);

    /**
     * Set action buttons enabled state
     *
     * @param enabled state
     */
    void setActionsEnabled(boolean enabled);

    /**
     * Show a message
     *
     * @param message text to show
     */
    void showMessage(String message);

    /**
     * Show an error
     *
     * @param throwable error to show
     */
    void showError(Throwable throwable);
}
