// Plain stand-in for the PDF SDK, which no registry serves: only the members that the app calls.
package com.soldebex.pdf.controls;

import androidx.fragment.app.DialogFragment;

import com.soldebex.pdf.Annot;

/** The SDK's annotation list; only its list item type is used here. */
public class AnnotationDialogFragment extends DialogFragment {

    /** One row of the annotation list. */
    public static class AnnotationInfo {
        private final int type;
        private final int pageNum;
        private final String content;
        private final String author;
        private final String dateFormat;
        private final Annot annotation;
        private final int color;
        private final float opacity;

        public AnnotationInfo(int type, int pageNum, String content, String author, String dateFormat,
                              Annot annotation, int color, float opacity) {
            this.type = type;
            this.pageNum = pageNum;
            this.content = content;
            this.author = author;
            this.dateFormat = dateFormat;
            this.annotation = annotation;
            this.color = color;
            this.opacity = opacity;
        }

        public int getType() { return type; }
        public int getPageNum() { return pageNum; }
        public String getContent() { return content; }
        public String getAuthor() { return author; }
        public String getDateFormat() { return dateFormat; }
        public Annot getAnnotation() { return annotation; }
        public int getColor() { return color; }
        public float getOpacity() { return opacity; }
    }
}
