// Plain stand-in for the PDF SDK, which no registry serves: only the members that the app calls.
package com.soldebex.pdf;

/** Places an image on pages; as an annotation it becomes a stamp annotation. */
public class Stamper {
    public static final int e_absolute_size = 1;
    public static final int e_relative_scale = 2;
    public static final int e_font_size = 3;

    private final double width;
    private final double height;
    private double x;
    private double y;
    private double rotation;
    private boolean asAnnotation;

    public Stamper(int sizeType, double width, double height) {
        this.width = width;
        this.height = height;
    }

    public void setPosition(double x, double y) {
        this.x = x;
        this.y = y;
    }

    /** -1, 0, 1: left/bottom, centre, right/top. Positions here are always from the lower left. */
    public void setAlignment(int horizontal, int vertical) {
    }

    public void setAsAnnotation(boolean asAnnotation) {
        this.asAnnotation = asAnnotation;
    }

    public void setRotation(double degrees) {
        this.rotation = degrees;
    }

    public void stampImage(PDFDoc doc, Image image, PageSet pages) {
        Page page = doc.getPage(pages.getPage());
        if (!page.isValid()) return;
        Annot stamp = new Annot(Annot.e_Stamp, new Rect(x, y, x + width, y + height));
        if (asAnnotation) {
            page.annotPushBack(stamp);
            doc.setModified();
        }
    }
}
