// Plain stand-in for the PDF SDK, which no registry serves: only the members that the app calls.
package com.soldebex.pdf;

import java.util.ArrayList;
import java.util.List;

/** One page of a PDFDoc (US Letter sized) and its annotations. */
public class Page {
    public static final int e_media = 0;
    public static final int e_crop = 1;

    private final int index;
    private final boolean valid;
    final List<Annot> annots = new ArrayList<>();

    Page(int index, boolean valid) {
        this.index = index;
        this.valid = valid;
    }

    public boolean isValid() {
        return valid;
    }

    /** 1-based. */
    public int getIndex() {
        return index;
    }

    public Rect getBox(int boxType) {
        return new Rect(0, 0, 612, 792);
    }

    public Rect getCropBox() {
        return new Rect(0, 0, 612, 792);
    }

    /** 0 for an unrotated page; 1, 2, 3 for 90, 180 and 270 degrees. */
    public int getRotation() {
        return 0;
    }

    public Matrix2D getDefaultMatrix() {
        return new Matrix2D();
    }

    public int getNumAnnots() {
        return annots.size();
    }

    public Annot getAnnot(int index) {
        return annots.get(index);
    }

    public void annotPushBack(Annot annot) {
        annot.setPage(this);
        annots.add(annot);
    }

    public void annotRemove(Annot annot) {
        annots.remove(annot);
    }
}
