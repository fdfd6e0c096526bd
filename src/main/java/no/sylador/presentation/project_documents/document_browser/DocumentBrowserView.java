/*
 * Defines what a presenter can tell the document browser screen to do. It covers toggling
 * selection, busy, offline, filter, sort, hidden-item and permission states, opening the move
 * dialog, search or a nested folder, and handing back a picked node. The nested helper class fills
 * in default arguments for two methods by reading a bit mask before delegating to the real method.
 */
package no.sylador.presentation.project_documents.document_browser;

import no.sylador.core.mvp.MvpView;
import no.sylador.domain.repository.documents.model.DocumentNodeDetails;
import no.sylador.presentation.project_documents.adapter.document_item.DocumentItemModel;
import no.sylador.presentation.project_documents.documents_fragment.DocumentsBundle;
import no.sylador.presentation.project_documents.documents_search_fragment.DocumentsSearchBundle;
import no.sylador.presentation.project_documents.move_document_node_dialog_fragment.MoveDocumentNodeBundle;

public interface DocumentBrowserView extends MvpView {

    void openMoveDocumentDialog(MoveDocumentNodeBundle moveDocumentNodeBundle);
    void setSelectionMode(boolean active);
    void setBusy(boolean busy);
    void notifyItemChanged(DocumentItemModel item, int position);

    void openDocumentsFragment(DocumentsBundle bundle, boolean preventMove);

    void openSearch(DocumentsSearchBundle bundle);

    void setShareEnabled(boolean visible);
    void setFilterActive(boolean active);
    void setOfflineMode(boolean active);
    void setUploadEnabled(boolean enabled);
    void setEditable(boolean editable);
    void setDeleteEnabled(boolean enabled);
    void setCreateEnabled(boolean visible);
    void setSortAscending(boolean ascending);
    void setShowHidden(boolean showHidden);
    void refreshCurrentDirectory(boolean clearCache);
    /**
     * The path and folderName arguments may arrive as null when called through
     * returnResult$default with bits 4 or 8 set.
     */
    void returnResult(DocumentPickerResultType result, DocumentNodeDetails selectedNode, String path, String folderName);
    void setEmptyStateVisible(boolean visible);
    void setFabVisible(boolean visible);
    void clearSearch();
    void setListVisible(boolean visible);
    void setSearchEnabled(boolean visible);
    void setMenuEnabled(boolean loaded);
    void setSelectAllVisible(boolean visible);
    void setHasParent(boolean visible);
    void setProgressVisible(boolean visible);

    void setRefreshing(boolean loaded);
    void showError(String message);
    void showMessage(String message);
    void showRefreshError();
    void showTitle(String title);
    void showFolderName(String filename);
    void showEmptyDirectory();
    void showDetails(DocumentNodeDetails details);

    // Default-argument helpers for the interface methods above
    final class DocumentBrowserViewKt {
        /**
         * Bit value 1 of i marks clearCache as omitted, so it becomes false. For example, i = 1
         * with z = true still refreshes with false, while i = 0 passes z through unchanged.
         */
        public static void refreshCurrentDirectory$default(DocumentBrowserView documentBrowserView, boolean z, int i, Object obj) {
            // Any non-null final argument is rejected with UnsupportedOperationException before
            // the mask is read, so callers must pass null here.
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: refreshCurrentDirectory");
            }
            if ((i & 1) != 0) {
                z = false;
            }
            documentBrowserView.refreshCurrentDirectory(z);
        }

        /**
         * Mask bit 4 covers path and bit 8 covers folderName, and an omitted one becomes null. For
         * example, i = 12 nulls both, while i = 4 nulls only path. The result type and selected
         * node are always passed through as given.
         */
        public static void returnResult$default(DocumentBrowserView documentBrowserView, DocumentPickerResultType documentPickerResultType, DocumentNodeDetails documentNodeDetails, String str, String str2, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: returnResult");
            }
            if ((i & 4) != 0) {
                str = null;
            }
            if ((i & 8) != 0) {
                str2 = null;
            }
            documentBrowserView.returnResult(documentPickerResultType, documentNodeDetails, str, str2);
        }
    }
}
