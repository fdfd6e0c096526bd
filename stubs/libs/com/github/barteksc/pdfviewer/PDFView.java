/*
 * Reads the whole document into memory and reports its page count or a load error, but it draws no
 * pages, unlike the library's PDFium-backed view, which renders them.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for AndroidPdfViewer's PDFView (com.github.barteksc:android-pdf-viewer, served only by
 * JitPack, with native PDFium): loads a document from a file or bytes and reports its page count,
 * or the error when the content is not a PDF, after load() returns, as the library's decoding task
 * does. Pages are not drawn.
 */
public class PDFView extends RelativeLayout {
    /**
     * Pages are counted by matching page objects in the raw bytes, so pages kept in compressed
     * object streams go uncounted, and a file with none found reports 1; the library gets the
     * count from PDFium.
     */
    private static final Pattern PAGE_OBJECT = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");

    private int pageCount;
    private boolean zooming;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        return new Configurator(new DocumentSource() {
            @Override
            public byte[] read() throws IOException {
                try (InputStream in = new FileInputStream(file)) {
                    java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) > 0) out.write(buffer, 0, read);
                    return out.toByteArray();
                }
            }
        });
    }

    public Configurator fromBytes(final byte[] bytes) {
        return new Configurator(new DocumentSource() {
            @Override
            public byte[] read() {
                return bytes;
            }
        });
    }

    /**
     * Always false in this stub, since nothing here ever zooms.
     */
    public boolean isZooming() {
        return zooming;
    }

    public int getPageCount() {
        return pageCount;
    }

    private interface DocumentSource {
        byte[] read() throws IOException;
    }

    public class Configurator {
        private final DocumentSource source;
        private OnLoadCompleteListener onLoadCompleteListener;
        private OnErrorListener onErrorListener;
        private boolean enableSwipe = true;
        private boolean enableDoubletap = true;

        private Configurator(DocumentSource source) {
            this.source = source;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            this.enableSwipe = enableSwipe;
            return this;
        }

        public Configurator enableDoubletap(boolean enableDoubletap) {
            this.enableDoubletap = enableDoubletap;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            this.onLoadCompleteListener = listener;
            return this;
        }

        public Configurator onError(OnErrorListener listener) {
            this.onErrorListener = listener;
            return this;
        }

        /** As the library's decoding task does, reports later on the main thread, never from within load(). */
        public void load() {
            post(new Runnable() {
                @Override
                public void run() {
                    try {
                        String text = new String(source.read(), StandardCharsets.ISO_8859_1);
                        if (!text.startsWith("%PDF")) throw new IOException("Not a PDF document");
                        int count = 0;
                        Matcher matcher = PAGE_OBJECT.matcher(text);
                        while (matcher.find()) count++;
                        pageCount = Math.max(count, 1);
                        if (onLoadCompleteListener != null) onLoadCompleteListener.loadComplete(pageCount);
                    } catch (IOException e) {
                        if (onErrorListener != null) onErrorListener.onError(e);
                    }
                }
            });
        }
    }
}
