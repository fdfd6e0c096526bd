// Plain stand-in for the PDF SDK, which no registry serves: only the members that the app calls.
package com.soldebex.pdf;

public class ElementBuilder {
    public Element createImage(Image image, double x, double y, double width, double height) {
        return new Element(new Rect(x, y, x + width, y + height));
    }
}
