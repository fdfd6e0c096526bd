// Plain stand-in for the PDF SDK, which no registry serves: only the members that the app calls.
package com.soldebex.pdf.widget.toolbar.builder;

public enum ToolbarButtonType {
    PAN, UNDO, REDO, STICKY_NOTE, FREE_TEXT, SIGNATURE, AREA, RECT_AREA, RULER, PERIMETER, CUSTOM
}
