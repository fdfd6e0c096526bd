package com.github.barteksc.pdfviewer.listener;

/** Stand-in for AndroidPdfViewer's listener (served only by JitPack). */
public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
