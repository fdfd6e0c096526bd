// Plain stand-in for the PDF SDK, which no registry serves: only the members that the app calls.
package com.soldebex.fdf;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Annotation data apart from a document, written and read as XFDF. Each entry is one annotation
 * element of the XFDF "annots" list.
 */
public class FDFDoc {
    private static final String HEADER = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n"
        + "<xfdf xmlns=\"http://ns.adobe.com/xfdf/\" xml:space=\"preserve\"><annots>";
    private static final String FOOTER = "</annots></xfdf>";

    private final List<String> elements = new ArrayList<>();

    public FDFDoc() {
    }

    public FDFDoc(List<String> elements) {
        this.elements.addAll(elements);
    }

    /** Keeps the annotation elements found between the annots tags; other content is dropped. */
    public static FDFDoc createFromXFDF(String xfdf) {
        FDFDoc doc = new FDFDoc();
        if (xfdf == null) return doc;
        int start = xfdf.indexOf("<annots>");
        int end = xfdf.lastIndexOf("</annots>");
        if (start < 0 || end < start) return doc;
        String body = xfdf.substring(start + "<annots>".length(), end);
        java.util.regex.Matcher m = java.util.regex.Pattern
            .compile("<([A-Za-z][\\w-]*)\\b[^>]*?(/>|>.*?</\\1>)", java.util.regex.Pattern.DOTALL)
            .matcher(body);
        while (m.find()) {
            doc.elements.add(m.group());
        }
        return doc;
    }

    public String saveAsXFDF() {
        StringBuilder builder = new StringBuilder(HEADER);
        for (String element : elements) builder.append(element);
        return builder.append(FOOTER).toString();
    }

    public List<String> getElements() {
        return Collections.unmodifiableList(elements);
    }

    public void close() {
    }
}
