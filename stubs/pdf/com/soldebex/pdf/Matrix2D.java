// Plain stand-in for the PDF SDK, which no registry serves: only the members that the app calls.
package com.soldebex.pdf;

/** The page's default matrix; pages here are unrotated, so it maps points to themselves. */
public class Matrix2D {
    public Point multPoint(double x, double y) {
        return new Point(x, y);
    }
}
