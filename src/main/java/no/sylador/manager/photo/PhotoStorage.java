/*
 * Declares the photo file operations: directory locations, writing raw bytes or compressed
 * bitmaps, loading a document by Uri, moving files, and saving an image as an RxJava Completable.
 */
package no.sylador.manager.photo;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.IOException;

public interface PhotoStorage  {
    /**
     * Reports success as a boolean; no checked exception is declared.
     */
    boolean writeBytes(String uri, byte[] bytes);

    String getFileSuffix();

    File getPhotoDir();

    File getThumbnailDir();

    File getTempDir();

    File getDownloadDir();

    /**
     * Returns a DocumentFile rather than a Bitmap, and is the only method here declared to throw
     * IOException.
     */
    androidx.documentfile.provider.DocumentFile loadBitmap(Uri uri) throws IOException;

    boolean saveBitmap(String uri, Bitmap bitmap, int quality, Bitmap.CompressFormat format);

    File compressToFile(File from, Bitmap bitmap, int quality, Bitmap.CompressFormat format);

    io.reactivex.Completable saveImage(String fileName);

    boolean moveFile(String from, String to);

    File getCacheDir();
}
