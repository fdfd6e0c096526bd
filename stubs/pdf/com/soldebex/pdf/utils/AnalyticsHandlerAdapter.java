// Plain stand-in for the PDF SDK, which no registry serves: only the members that the app calls.
package com.soldebex.pdf.utils;

import android.util.Log;

/** Where the SDK reports exceptions and events; here they go to the log. */
public class AnalyticsHandlerAdapter {
    private static final AnalyticsHandlerAdapter INSTANCE = new AnalyticsHandlerAdapter();

    public static AnalyticsHandlerAdapter getInstance() {
        return INSTANCE;
    }

    public void sendException(Exception e) {
        Log.w("SoldeBex", e);
    }

    public void sendEvent(int category, String action) {
        Log.d("SoldeBex", category + ": " + action);
    }
}
