// Plain stand-in for the PDF SDK, which no registry serves: only the members that the app calls.
package com.soldebex.pdf;

/** One placed content element (here: an image) and its bounding box. */
public class Element {
    private final Rect bbox;

    Element(Rect bbox) {
        this.bbox = bbox;
    }

    public Rect getBBox() {
        return bbox;
    }
}
