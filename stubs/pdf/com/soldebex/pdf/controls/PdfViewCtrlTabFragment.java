// Plain stand-in for the PDF SDK, which no registry serves: only the members that the app calls.
package com.soldebex.pdf.controls;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.soldebex.filters.UriFilter;
import com.soldebex.pdf.PDFDoc;
import com.soldebex.pdf.PDFViewCtrl;
import com.soldebex.pdf.config.ViewerBuilder;
import com.soldebex.pdf.config.ViewerConfig;
import com.soldebex.pdf.tools.ToolManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The viewer of one document: its PDFViewCtrl, document and tool manager. A document that is not a
 * local file is first copied into the cache, and that copy is the file that saving writes.
 */
public class PdfViewCtrlTabFragment extends Fragment {
    private PDFViewCtrl pdfViewCtrl;
    private ToolManager toolManager;
    private PDFDoc pdfDoc;
    private File file;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        pdfViewCtrl = new PDFViewCtrl(inflater.getContext());
        return pdfViewCtrl;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        Uri uri = args == null ? null : (Uri) args.getParcelable(ViewerBuilder.ARG_URI);
        Object config = args == null ? null : args.getSerializable(ViewerBuilder.ARG_CONFIG);
        ViewerConfig viewerConfig = config instanceof ViewerConfig ? (ViewerConfig) config : new ViewerConfig.Builder().build();
        toolManager = viewerConfig.getToolManagerBuilder().build(pdfViewCtrl);
        PdfViewCtrlTabHostFragment host = getParentFragment() instanceof PdfViewCtrlTabHostFragment
            ? (PdfViewCtrlTabHostFragment) getParentFragment() : null;
        try {
            file = localFile(requireContext(), uri);
            pdfDoc = new PDFDoc(new UriFilter(requireContext(), Uri.fromFile(file)));
            pdfViewCtrl.setDoc(pdfDoc);
        } catch (IOException e) {
            if (host != null) host.onTabDocumentError();
            return;
        }
        if (host != null) host.onTabDocumentLoaded(this);
    }

    private static File localFile(Context context, Uri uri) throws IOException {
        if (uri == null) throw new IOException("No document");
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) return new File(uri.getPath());
        File dir = new File(context.getCacheDir(), "soldebex");
        if (!dir.exists() && !dir.mkdirs()) throw new IOException("Cannot create " + dir);
        // Named as the content resolver names the document (its display name), else by the uri.
        String name = null;
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) name = cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME));
        }
        name = name != null ? new File(name).getName() : uri.getLastPathSegment() == null ? "document.pdf" : new File(uri.getLastPathSegment()).getName();
        File copy = new File(dir, name);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            if (in == null) throw new IOException("Cannot read " + uri);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) out.write(buffer, 0, read);
        }
        return copy;
    }

    public ToolManager getToolManager() {
        return toolManager;
    }

    public PDFDoc getPdfDoc() {
        return pdfDoc;
    }

    public PDFViewCtrl getPDFViewCtrl() {
        return pdfViewCtrl;
    }

    /** The file the document is shown from and saved to. */
    public File getFile() {
        return file;
    }

    /** Writes the document with its annotations to its file. */
    public void save(boolean close, boolean forceSave) {
        if (pdfDoc == null || file == null) return;
        if (!forceSave && !pdfDoc.isModified() && file.exists()) return;
        try {
            pdfDoc.save(file.getAbsolutePath(), com.soldebex.sdf.SDFDoc.SaveMode.INCREMENTAL, null);
        } catch (IOException e) {
            // the file keeps its last saved state
        }
    }

    public void setCurrentPageHelper(int pageNumber, boolean animate) {
        if (pdfViewCtrl != null) pdfViewCtrl.setCurrentPage(pageNumber);
    }

    public void addQuickMenuListener(ToolManager.QuickMenuListener listener) {
        if (toolManager != null) toolManager.addQuickMenuListener(listener);
    }
}
