// Plain stand-in for the PDF SDK, which no registry serves: only the members that the app calls.
package com.soldebex.pdf.utils;

import com.soldebex.pdf.PDFViewCtrl;
import com.soldebex.pdf.Rect;

public class ViewerUtils {
    /** Shows the page of the rectangle; nothing is drawn to highlight it. */
    public static void highlightRect(PDFViewCtrl pdfViewCtrl, Rect rect, int pageNumber) {
        pdfViewCtrl.setCurrentPage(pageNumber);
    }
}
