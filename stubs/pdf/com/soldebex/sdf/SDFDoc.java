// Plain stand-in for the PDF SDK, which no registry serves: only the members that the app calls.
package com.soldebex.sdf;

/** The low-level document of a PDFDoc; here it only names the save modes. */
public class SDFDoc {
    public enum SaveMode {
        NO_FLAGS, REMOVE_UNUSED, INCREMENTAL, LINEARIZED, COMPATIBILITY
    }
}
