// Plain stand-in for the PDF SDK, which no registry serves: only the members that the app calls.
package com.soldebex.pdf;

public class ColorPt {
    public final double r, g, b;

    public ColorPt(double r, double g, double b) {
        this.r = r;
        this.g = g;
        this.b = b;
    }
}
