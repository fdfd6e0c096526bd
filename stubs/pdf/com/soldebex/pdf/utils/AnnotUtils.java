// Plain stand-in for the PDF SDK, which no registry serves: only the members that the app calls.
package com.soldebex.pdf.utils;

import com.soldebex.pdf.tools.R;

public class AnnotUtils {
    /** The icon of an annotation type; one icon stands for all types here. */
    public static int getAnnotImageResId(int annotType) {
        return R.drawable.annotation_type_icon;
    }
}
