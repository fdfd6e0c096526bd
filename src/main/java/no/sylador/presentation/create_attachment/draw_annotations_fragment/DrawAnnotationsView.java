/*
 * Callbacks a presenter drives: show the image as a Bitmap or a Uri, toggle saving, hide the
 * toolbar, and show loading.
 */
package no.sylador.presentation.create_attachment.draw_annotations_fragment;

import android.graphics.Bitmap;
import android.net.Uri;

import no.sylador.core.mvp.MvpView;

public interface DrawAnnotationsView extends MvpView {

    void showBitmap(Bitmap bitmap);

    void showImageUri(Uri uri);

    void setSaveEnabled(boolean isEnabled);

    void hideToolbar();

    void setLoading(boolean isLoading);
}
