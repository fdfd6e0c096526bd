/*
 * Receives the outcome of an image pick: either a chosen Uri or a dismissal.
 */
package no.sylador.presentation.create_attachment.draw_annotations_fragment;

import android.net.Uri;

public interface ImagePickerListener {
    void onImageSelected(Uri uri);

    void onPickerDismissed();
}
