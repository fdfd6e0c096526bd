// Plain stand-in for the PDF SDK, which no registry serves: only the members that the app calls.
package com.soldebex.pdf;

import android.content.Context;
import android.widget.FrameLayout;

import com.soldebex.pdf.tools.ToolManager;

import java.util.ArrayList;

/**
 * The view a document is shown in. Nothing is drawn: it holds the document, the current page and
 * the tool manager. Screen points map to page points one to one.
 */
public class PDFViewCtrl extends FrameLayout {
    public static final int DEFAULT_PAGE_BOX = Page.e_crop;

    private PDFDoc doc;
    private int currentPage = 1;
    private ToolManager toolManager;

    public PDFViewCtrl(Context context) {
        super(context);
    }

    public PDFViewCtrl(Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }

    public PDFDoc getDoc() {
        return doc;
    }

    public void setDoc(PDFDoc doc) {
        this.doc = doc;
        currentPage = doc != null && doc.getPageCount() > 0 ? 1 : 0;
    }

    public ToolManager getToolManager() {
        return toolManager;
    }

    public void setToolManager(ToolManager toolManager) {
        this.toolManager = toolManager;
    }

    public void docLockRead() {
    }

    public void docUnlockRead() {
    }

    public void docLock(boolean cancelThreads) {
    }

    public void docUnlock() {
    }

    /** The annotations of one page (1-based); empty for a page outside the document. */
    public ArrayList<Annot> getAnnotationsOnPage(int pageNumber) {
        ArrayList<Annot> result = new ArrayList<>();
        if (doc == null) return result;
        Page page = doc.getPage(pageNumber);
        if (!page.isValid()) return result;
        for (int i = 0; i < page.getNumAnnots(); i++) result.add(page.getAnnot(i));
        return result;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public boolean setCurrentPage(int pageNumber) {
        if (doc == null || pageNumber < 1 || pageNumber > doc.getPageCount()) return false;
        currentPage = pageNumber;
        return true;
    }

    /** Pages are not laid out on screen, so every point is on the current page. */
    public int getPageNumberFromScreenPt(double x, double y) {
        return currentPage;
    }

    public double[] convScreenPtToPagePt(double x, double y, int pageNumber) {
        return new double[]{x, y};
    }

    public int getPageRotation() {
        return 0;
    }

    public int getPageBox() {
        return DEFAULT_PAGE_BOX;
    }

    /** Redraws the area of an annotation. */
    public void update(Annot annot, int pageNumber) {
        invalidate();
    }

    public void resetZoom() {
        invalidate();
    }
}
