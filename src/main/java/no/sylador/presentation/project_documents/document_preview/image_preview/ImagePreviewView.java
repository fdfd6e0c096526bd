/*
 * View contract for the image preview. It shows an image from a SimplePreviewBundle, toggles the
 * toolbar, and turns swiping on or off.
 */
package no.sylador.presentation.project_documents.document_preview.image_preview;

import no.sylador.core.mvp.MvpView;
import no.sylador.presentation.project_documents.document_preview.simple_image_preview_fragment.SimplePreviewBundle;

public interface ImagePreviewView extends MvpView {
    void showImagePreview(SimplePreviewBundle previewBundle);
    void setToolbarVisible(boolean visible);
    void setSwipeEnabled(boolean enabled);
}
