package com.github.barteksc.pdfviewer.listener;

/** Stand-in for AndroidPdfViewer's listener (served only by JitPack). */
public interface OnErrorListener {
    void onError(Throwable t);
}
