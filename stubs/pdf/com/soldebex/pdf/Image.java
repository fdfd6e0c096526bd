// Plain stand-in for the PDF SDK, which no registry serves: only the members that the app calls.
package com.soldebex.pdf;

import android.graphics.BitmapFactory;

import com.soldebex.filters.Filter;
import com.soldebex.filters.UriFilter;
import com.soldebex.sdf.Obj;
import com.soldebex.sdf.SDFDoc;

import java.io.InputStream;

/** An image embedded in a document; only its size is read. */
public class Image {
    private final int width;
    private final int height;

    private Image(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static Image create(SDFDoc doc, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new Image(Math.max(options.outWidth, 1), Math.max(options.outHeight, 1));
    }

    public static Image create(SDFDoc doc, Filter source, Obj encoderHints) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        if (source instanceof UriFilter) {
            UriFilter uriFilter = (UriFilter) source;
            try (InputStream in = uriFilter.getContext().getContentResolver().openInputStream(uriFilter.getUri())) {
                BitmapFactory.decodeStream(in, null, options);
            } catch (Exception ignored) {
                // an unreadable source gives a 1x1 image
            }
        }
        return new Image(Math.max(options.outWidth, 1), Math.max(options.outHeight, 1));
    }

    public int getImageWidth() {
        return width;
    }

    public int getImageHeight() {
        return height;
    }
}
