/*
 * Single-method contract for obtaining a preview Bitmap from an implementer.
 */
package no.sylador.presentation.project_documents.document_preview;

import android.graphics.Bitmap;

public interface PreviewBitmapProvider {

    Bitmap getPreviewBitmap();
}
