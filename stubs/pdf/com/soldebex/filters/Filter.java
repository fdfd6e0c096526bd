// Plain stand-in for the PDF SDK, which no registry serves: only the members that the app calls.
package com.soldebex.filters;

import java.io.Closeable;

/** A stream a document is read from or written to. */
public class Filter implements Closeable {
    @Override
    public void close() {
    }
}
