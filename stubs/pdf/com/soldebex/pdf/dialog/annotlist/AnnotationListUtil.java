// Plain stand-in for the PDF SDK, which no registry serves: only the members that the app calls.
package com.soldebex.pdf.dialog.annotlist;

import android.graphics.Color;

import com.soldebex.common.PDFNetException;

import com.soldebex.pdf.Annot;
import com.soldebex.pdf.Page;
import com.soldebex.pdf.TextExtractor;
import com.soldebex.pdf.controls.AnnotationDialogFragment;

public class AnnotationListUtil {
    /** The list item of an annotation; null for an annotation that has no list row (links). */
    public static AnnotationDialogFragment.AnnotationInfo toAnnotationInfo(Annot annot, Page page,
                                                                            TextExtractor textExtractor,
                                                                            AnnotationListFilterInfo filterInfo) throws PDFNetException {
        if (annot == null || !annot.isValid() || !annot.isMarkup()) return null;
        String content = annot.getContents() == null ? "" : annot.getContents();
        return new AnnotationDialogFragment.AnnotationInfo(annot.getType(), page.getIndex(), content,
            annot.getCustomData("author"), "", annot, Color.RED, 1f);
    }
}
