package no.sylador.presentation.project_documents.document_preview;

import androidx.fragment.app.Fragment;

import io.reactivex.Observable;

import java.io.Serializable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import no.sylador.core.mvp.MvpView;
import no.sylador.domain.repository.documents.model.DocumentNodeDetails;
import no.sylador.presentation.gallery.fragment.SwipeGalleryBundle;
import no.sylador.presentation.project_documents.document_preview.form_preview_fragment.WebViewBundle;
import no.sylador.presentation.project_documents.move_document_node_dialog_fragment.MoveDocumentNodeBundle;

/**
 * Driven by the preview presenter. Besides its setters, it supplies the host Fragment and a stream
 * of close events.
 */
public interface DocumentPreviewView extends MvpView {

    void openGallery(SwipeGalleryBundle swipeGalleryBundle);
    void openFormPreview(WebViewBundle webViewBundle);
    void openMoveDialog(MoveDocumentNodeBundle bundle);

    Fragment getHostFragment();
    void setAvailableOffline(boolean available);

    void setOfflineEnabled(boolean offlineEnabled);

    void setLoadingVisible(boolean loadingVisible);

    void setListVisible(boolean listVisible);

    void setEditable(boolean editable);

    void showDetails(DocumentNodeDetails details);

    void setRenameEnabled(boolean editEnabled);

    void setDownloadEnabled(boolean downloadVisible);

    void setShareVisible(boolean shareVisible);

    void setDeleteVisible(boolean deleteVisible);

    void setDeleteEnabled(boolean deleteEnabled);

    void setRefreshing(boolean refreshing);

    void showTitle2(String title);

    void showNoFile();

    void showError(String error);

    void setOfflineMode(boolean offlineMode);

    void setEditEnabled(boolean editEnabled);

    void setFavoriteEnabled(boolean favoriteEnabled);

    void showNameDialog(String title, String hint, boolean showExtension);

    void showConfirmDialog(String title, String message, boolean cancel);

    void dismissDialog();

    void showBottomSheet(BottomSheetModel model);

    void finishView();

    /**
     * Three flags in one call: overall action visibility, then delete visibility, then delete
     * enabled state.
     */
    void setActionsEnabled(boolean visible, boolean deleteVisible, boolean deleteEnabled);

    void showPage(int page);

    void showPayload(Serializable payload);

    void setFormEnabled(boolean formEnabled);

    /**
     * Stream of close signals carrying Unit, so subscribers learn only that a close happened.
     */
    Observable<Unit> getCloseEvents();

    /**
     * The callback receives a Boolean result and returns Unit.
     */
    void setResultCallback(Function1<? super Boolean, Unit> function1);

    void showFileName(String fileName);

    void hideLoading();
}
