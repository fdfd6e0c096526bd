// Plain stand-in for the PDF SDK, which no registry serves: only the members that the app calls.
package com.soldebex.pdf;

import com.soldebex.sdf.Obj;
import com.soldebex.sdf.SDFDoc;

/** Writes elements into a new form object (an appearance stream). */
public class ElementWriter {
    private Obj form;

    public void begin(SDFDoc doc, boolean compress) {
        form = new Obj();
    }

    public void writePlacedElement(Element element) {
        Rect box = element.getBBox();
        form.putRect("Placed", box.getX1(), box.getY1(), box.getX2(), box.getY2());
    }

    public Obj end() {
        Obj result = form;
        form = null;
        return result;
    }
}
