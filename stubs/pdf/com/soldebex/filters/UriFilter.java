// Plain stand-in for the PDF SDK, which no registry serves: only the members that the app calls.
package com.soldebex.filters;

import android.content.Context;
import android.net.Uri;

/** Reads or writes the content behind a uri. */
public class UriFilter extends Filter {
    private final Context context;
    private final Uri uri;

    public UriFilter(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    public Context getContext() {
        return context;
    }

    public Uri getUri() {
        return uri;
    }
}
