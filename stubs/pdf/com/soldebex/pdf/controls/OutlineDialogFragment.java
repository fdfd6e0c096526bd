// Plain stand-in for the PDF SDK, which no registry serves: only the members that the app calls.
package com.soldebex.pdf.controls;

import androidx.fragment.app.DialogFragment;

/** The SDK's outline (bookmark) list; only its colour theme is used here. */
public class OutlineDialogFragment extends DialogFragment {

    public static class Theme {
        public final int textColor;
        public final int secondaryColor;
        public final int iconColor;
        public final int selectedBackgroundColor;
        public final int backgroundColor;

        public Theme(int textColor, int secondaryColor, int iconColor, int selectedBackgroundColor, int backgroundColor) {
            this.textColor = textColor;
            this.secondaryColor = secondaryColor;
            this.iconColor = iconColor;
            this.selectedBackgroundColor = selectedBackgroundColor;
            this.backgroundColor = backgroundColor;
        }
    }
}
