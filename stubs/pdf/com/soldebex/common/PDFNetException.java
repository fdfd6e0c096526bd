// Plain stand-in for the PDF SDK, which no registry serves: only the members that the app calls.
package com.soldebex.common;

public class PDFNetException extends Exception {
    public PDFNetException() {
        super();
    }

    public PDFNetException(String message) {
        super(message);
    }
}
