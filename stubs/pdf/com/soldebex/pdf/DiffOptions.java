// Plain stand-in for the PDF SDK, which no registry serves: only the members that the app calls.
package com.soldebex.pdf;

public class DiffOptions {
    private ColorPt firstColor;
    private ColorPt secondColor;
    private int colorMatching;

    public void setFirstColor(ColorPt color) {
        firstColor = color;
    }

    public void setSecondColor(ColorPt color) {
        secondColor = color;
    }

    public void setColorMatching(int blendMode) {
        colorMatching = blendMode;
    }
}
