// Plain stand-in for the PDF SDK, which no registry serves: only the members that the app calls.
package com.soldebex.pdf.widget.toolbar.component;

public class DefaultToolbars {
    public enum ButtonId {
        UNDO(100), REDO(101);

        private final int value;

        ButtonId(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }
}
