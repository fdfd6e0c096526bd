/*
 * Produces a visual PDF diff of exactly two documents given by URI and exposes the result as an
 * RxJava Single of the output file URI. compare picks a unique output file, compareObservable
 * wraps the work in a Single, and compareToFile does the actual open, build, save and close.
 * compareToFile opens both inputs through openDocument, builds a page-by-page diff document in
 * buildDiffDoc, saves it under a lock, and closes all three documents in its finally block. Any
 * failure is printed and turned into a null URI, which the Single then reports as an
 * IllegalStateException.
 */
package com.soldebex.pdf.dialog.diff;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.soldebex.filters.UriFilter;
import com.soldebex.pdf.DiffOptions;
import com.soldebex.pdf.PDFDoc;
import com.soldebex.pdf.utils.Utils;
import com.soldebex.sdf.SDFDoc;

import io.reactivex.SingleOnSubscribe;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import java.io.File;
import java.util.ArrayList;

public class PdfDiff {

    @SuppressLint("CheckResult")
    public static Single<Uri> compare(Context context, @NonNull ArrayList<Uri> uriList, int color1, int color2, int colorMatching) {
        // The output path is resolved when compare is called, not when the Single is subscribed.
        File output = getDiffFile(context);
        return compareObservable(context, uriList, color1, color2, colorMatching, output);
    }

    public static Single<Uri> compareObservable(final Context context, final @NonNull ArrayList<Uri> uriList, final int color1, final int color2, final int colorMatching, final File output) {
        // Single.create runs this body on each subscription, so subscribing twice repeats the
        // comparison and writes to the same output file again.
        return Single.create(new SingleOnSubscribe<Uri>() {
            @Override
            public void subscribe(@NonNull SingleEmitter<Uri> emitter) {
                Uri uri = compareToFile(context, uriList, color1, color2, colorMatching, output);
                if (uri != null) {
                    emitter.onSuccess(uri);
                } else {
                    emitter.onError(new IllegalStateException("Invalid state when comparing files"));
                }
            }
        });
    }

    public static Uri compareToFile(final Context context, final @NonNull ArrayList<Uri> uriList, final int color1, final int color2, final int colorMatching, File output) {
        int size = uriList.size();
        // Any list that does not hold exactly two URIs is rejected rather than trimmed, e.g. three
        // URIs give null and the Single errors.
        if (size != 2) {
            return null;
        }
        Uri uri1 = uriList.get(0);
        Uri uri2 = uriList.get(1);

        PDFDoc doc1 = null, doc2 = null, outputDoc = null;
        try {
            doc1 = openDocument(context, uri1);
            doc2 = openDocument(context, uri2);
            outputDoc = buildDiffDoc(doc1, doc2, color1, color2, colorMatching);

            // The output document is locked only around the save and unlocked after it.
            outputDoc.lock();
            // Saving uses REMOVE_UNUSED, so unused objects are left out of the written file.
            outputDoc.save(output.getAbsolutePath(), SDFDoc.SaveMode.REMOVE_UNUSED, null);
            outputDoc.unlock();

            return Uri.fromFile(output);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Utils.closeQuietly(doc1);
            Utils.closeQuietly(doc2);
            Utils.closeQuietly(outputDoc);
        }
        return null;
    }

    private static PDFDoc buildDiffDoc(PDFDoc doc1, PDFDoc doc2, int color1, int color2, int colorMatching) {
        int doc1PageCount = doc1.getPageCount();
        int doc2PageCount = doc2.getPageCount();
        PDFDoc outputDoc = new PDFDoc();
        DiffOptions options = new DiffOptions();
        // The two side colors go through Utils.convertColor, while colorMatching is passed to the
        // options unchanged.
        options.setFirstColor(Utils.convertColor(color1));
        options.setSecondColor(Utils.convertColor(color2));
        options.setColorMatching(colorMatching);
        // Pages are numbered from 1 and the loop runs to the larger page count, e.g. 3 and 5 pages
        // give five appendVisualDiff calls with i from 1 to 5.
        for (int i = 1; i <= Math.max(doc1PageCount, doc2PageCount); i++) {
            outputDoc.appendVisualDiff(doc1.getPage(i), doc2.getPage(i), options);
        }
        return outputDoc;
    }

    private static File getDiffFile(Context context) {
        File dir = Utils.getOutputDirectory(context);
        String path = new File(dir, "pdf-diff.pdf").getAbsolutePath();
        // The candidate path is replaced by whatever Utils.getUniqueFilePath returns.
        path = Utils.getUniqueFilePath(path);
        return new File(path);
    }

    /**
     * Reads the document through a UriFilter built from the context and URI; used for both inputs.
     */
    public static PDFDoc openDocument(Context context, Uri uri) {
        UriFilter reader = new UriFilter(context, uri);
        return new PDFDoc(reader);
    }
}
