// Plain stand-in for the PDF SDK, which no registry serves: only the members that the app calls.
package com.soldebex.pdf.annots;

import com.soldebex.pdf.Annot;

/** A view of a markup annotation; changes go to the annotation it wraps. */
public class Markup {
    private final Annot annot;

    public Markup(Annot annot) {
        this.annot = annot;
    }

    public Annot getAnnot() {
        return annot;
    }

    public void setUniqueID(String id) {
        annot.setUniqueID(id);
    }

    public String getTitle() {
        return annot.getCustomData("title");
    }
}
