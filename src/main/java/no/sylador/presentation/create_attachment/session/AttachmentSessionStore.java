package no.sylador.presentation.create_attachment.session;

import android.graphics.Bitmap;

import no.sylador.presentation.create_attachment.create_attachment_session_manager.domain.CreateAttachmentBundle;

/**
 * Keeps one CreateAttachmentBundle plus bitmaps keyed by string id; save returns an
 * io.reactivex.Completable.
 */
public interface AttachmentSessionStore {

    boolean isActive();

    CreateAttachmentBundle getBundle();

    void setBundle(CreateAttachmentBundle bundle);

    void clear();

    boolean hasBundle();

    Bitmap getBitmap(String id);

    io.reactivex.Completable save();

    void putBitmap(String id, Bitmap bitmap);
}
