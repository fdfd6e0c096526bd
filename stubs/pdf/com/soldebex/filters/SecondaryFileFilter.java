// Plain stand-in for the PDF SDK, which no registry serves: only the members that the app calls.
package com.soldebex.filters;

import android.content.Context;
import android.net.Uri;

/** A filter on a uri that the SDK opens a second time (image sources, save targets). */
public class SecondaryFileFilter extends UriFilter {
    public SecondaryFileFilter(Context context, Uri uri) {
        super(context, uri);
    }
}
