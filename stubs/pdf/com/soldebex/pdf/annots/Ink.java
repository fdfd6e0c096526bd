// Plain stand-in for the PDF SDK, which no registry serves: only the members that the app calls.
package com.soldebex.pdf.annots;

public class Ink {
    public enum BlendMode {
        NORMAL(0), MULTIPLY(1), SCREEN(2), DARKEN(4), LIGHTEN(5);

        private final int value;

        BlendMode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
