// Plain stand-in for the PDF SDK, which no registry serves: only the members that the app calls.
package com.soldebex.pdf.controls;

/** The host of the newer viewer screen; here it is the same as its base. */
public class PdfViewCtrlTabHostFragment2 extends PdfViewCtrlTabHostFragment {
}
