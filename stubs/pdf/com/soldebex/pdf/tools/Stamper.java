// Plain stand-in for the PDF SDK, which no registry serves: only the members that the app calls.
package com.soldebex.pdf.tools;

import android.net.Uri;

import com.soldebex.pdf.PDFViewCtrl;

/** The image stamp tool; subclasses say which image and how it is placed. */
public class Stamper extends Tool {
    public Stamper(PDFViewCtrl ctrl) {
        super(ctrl);
    }

    /** Asks the user for an image in the SDK; without a picker here it places nothing. */
    public void addStamp() {
    }

    public boolean createImageStamp(Uri imageUri, int imageRotation, String filePath) {
        return false;
    }

    @Override
    public ToolManager.ToolModeBase getToolMode() {
        return ToolManager.ToolMode.STAMPER;
    }
}
