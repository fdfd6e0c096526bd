// Plain stand-in for the PDF SDK, which no registry serves: only the members that the app calls.
package com.soldebex.pdf;

import android.net.Uri;
import android.util.Base64;

import com.soldebex.fdf.FDFDoc;
import com.soldebex.filters.Filter;
import com.soldebex.filters.UriFilter;
import com.soldebex.sdf.Obj;
import com.soldebex.sdf.SDFDoc;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A PDF document: its bytes, its pages (counted from the page objects in the file) and the
 * annotations on them. Rendering is not done. Saving writes the original bytes followed by one
 * comment line that carries the annotations as XFDF, so a saved file opens with its annotations.
 */
public class PDFDoc {
    private static final String ANNOTS_MARK = "\n%SOLDEBEX-XFDF ";
    private static final Pattern PAGE_OBJECT = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");
    private static final Pattern ATTRIBUTE = Pattern.compile("([A-Za-z][\\w:-]*)=\"([^\"]*)\"");
    private static final Pattern CUSTOM_ENTRY = Pattern.compile("&quot;(.*?)&quot;:&quot;(.*?)&quot;");

    private final List<Page> pages = new ArrayList<>();
    private final SDFDoc sdfDoc = new SDFDoc();
    private byte[] content = new byte[0];
    private Obj root;
    private boolean modified;

    public PDFDoc() {
    }

    public PDFDoc(String path) throws IOException {
        try (InputStream in = new FileInputStream(path)) {
            load(in);
        }
    }

    public PDFDoc(Filter filter) {
        if (filter instanceof UriFilter) {
            UriFilter uriFilter = (UriFilter) filter;
            try (InputStream in = open(uriFilter)) {
                if (in != null) load(in);
            } catch (IOException e) {
                // an unreadable source gives an empty document
            }
        }
    }

    private static InputStream open(UriFilter filter) throws IOException {
        Uri uri = filter.getUri();
        if (uri == null) return null;
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            return new FileInputStream(uri.getPath());
        }
        return filter.getContext().getContentResolver().openInputStream(uri);
    }

    private void load(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) > 0) out.write(buffer, 0, read);
        byte[] bytes = out.toByteArray();
        String text = new String(bytes, StandardCharsets.ISO_8859_1);
        String xfdf = null;
        int mark = text.lastIndexOf(ANNOTS_MARK);
        if (mark >= 0) {
            int end = text.indexOf('\n', mark + ANNOTS_MARK.length());
            String encoded = text.substring(mark + ANNOTS_MARK.length(), end < 0 ? text.length() : end).trim();
            xfdf = new String(Base64.decode(encoded, Base64.NO_WRAP), StandardCharsets.UTF_8);
            text = text.substring(0, mark);
            bytes = text.getBytes(StandardCharsets.ISO_8859_1);
        }
        content = bytes;
        if (text.startsWith("%PDF")) root = new Obj();
        int count = 0;
        Matcher matcher = PAGE_OBJECT.matcher(text);
        while (matcher.find()) count++;
        for (int i = 1; i <= Math.max(count, 1); i++) pages.add(new Page(i, true));
        if (xfdf != null) fdfMerge(FDFDoc.createFromXFDF(xfdf));
        modified = false;
    }

    public int getPageCount() {
        return pages.size();
    }

    /** 1-based; a number outside the document gives an invalid page. */
    public Page getPage(int pageNumber) {
        if (pageNumber < 1 || pageNumber > pages.size()) return new Page(pageNumber, false);
        return pages.get(pageNumber - 1);
    }

    public PageIterator getPageIterator(int pageNumber) {
        return new PageIterator(pages, pageNumber);
    }

    public SDFDoc getSDFDoc() {
        return sdfDoc;
    }

    /** The document catalog; null when the content is not a PDF. */
    public Obj getRoot() {
        return root;
    }

    public void lock() {
    }

    public void unlock() {
    }

    public void lockRead() {
    }

    public void unlockRead() {
    }

    public boolean isModified() {
        return modified;
    }

    void setModified() {
        modified = true;
    }

    /**
     * Burns annotations into the page content. Pages here have no content to burn them into, so
     * the annotations stay as they are.
     */
    public void flattenAnnotations(boolean formsOnly) {
    }

    /** Appends one page that stands for the visual difference of the two pages. */
    public void appendVisualDiff(Page page1, Page page2, DiffOptions options) {
        if (root == null) {
            root = new Obj();
            content = "%PDF-1.7\n".getBytes(StandardCharsets.ISO_8859_1);
        }
        pages.add(new Page(pages.size() + 1, true));
        content = (new String(content, StandardCharsets.ISO_8859_1) + "<< /Type /Page >>\n")
            .getBytes(StandardCharsets.ISO_8859_1);
        modified = true;
    }

    public FDFDoc fdfExtract(Annot[] annots) {
        List<String> elements = new ArrayList<>();
        for (Annot annot : annots) elements.add(toXfdfElement(annot));
        return new FDFDoc(elements);
    }

    /** Adds the annotations of the FDF to their pages; one with a known name replaces the old one. */
    public void fdfMerge(FDFDoc fdf) {
        for (String element : fdf.getElements()) {
            Matcher tag = Pattern.compile("<([A-Za-z][\\w-]*)([^>]*?)/?>").matcher(element);
            if (!tag.find()) continue;
            java.util.Map<String, String> attributes = new java.util.HashMap<>();
            Matcher attribute = ATTRIBUTE.matcher(tag.group(2));
            while (attribute.find()) attributes.put(attribute.group(1), attribute.group(2));
            int pageIndex = 0;
            try {
                pageIndex = Integer.parseInt(attributes.get("page"));
            } catch (NumberFormatException ignored) {
                // page 0
            }
            Annot annot = new Annot(Annot.typeOf(tag.group(1)), Rect.parse(attributes.get("rect")));
            annot.setUniqueID(attributes.get("name"));
            annot.setContents(unescape(attributes.get("contents")));
            Matcher custom = CUSTOM_ENTRY.matcher(element.substring(tag.end()));
            while (custom.find()) annot.setCustomData(custom.group(1), custom.group(2));
            Page page = getPage(pageIndex + 1);
            if (!page.isValid()) continue;
            for (Page each : pages) {
                for (Annot old : new ArrayList<>(each.annots)) {
                    if (old.getUniqueID() != null && old.getUniqueID().equals(annot.getUniqueID())) each.annotRemove(old);
                }
            }
            page.annotPushBack(annot);
        }
        modified = true;
    }

    static String toXfdfElement(Annot annot) {
        StringBuilder builder = new StringBuilder("<").append(Annot.xfdfName(annot.getType()));
        int page = annot.getPage() == null ? 0 : annot.getPage().getIndex() - 1;
        builder.append(" page=\"").append(page).append('"');
        builder.append(" rect=\"").append(annot.getRect()).append('"');
        if (annot.getUniqueID() != null) builder.append(" name=\"").append(annot.getUniqueID()).append('"');
        if (annot.getContents() != null) builder.append(" contents=\"").append(escape(annot.getContents())).append('"');
        Map<String, String> custom = annot.customData();
        if (custom.isEmpty()) return builder.append("/>").toString();
        builder.append("><trn-custom-data bytes=\"{");
        boolean first = true;
        for (Map.Entry<String, String> entry : custom.entrySet()) {
            if (!first) builder.append(',');
            first = false;
            builder.append("&quot;").append(escape(entry.getKey())).append("&quot;:&quot;")
                .append(escape(entry.getValue())).append("&quot;");
        }
        return builder.append("}\"/></").append(Annot.xfdfName(annot.getType())).append('>').toString();
    }

    private static String escape(String value) {
        return value.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String unescape(String value) {
        if (value == null) return null;
        return value.replace("&quot;", "\"").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
    }

    private List<Annot> allAnnots() {
        List<Annot> all = new ArrayList<>();
        for (Page page : pages) all.addAll(page.annots);
        return all;
    }

    public void save(String path, SDFDoc.SaveMode mode, Object progressMonitor) throws IOException {
        try (OutputStream out = new FileOutputStream(path)) {
            write(out);
        }
    }

    /** Writes to a file uri or a content uri of the filter; other filters are left untouched. */
    public void save(Filter filter, SDFDoc.SaveMode[] modes) throws IOException {
        if (!(filter instanceof UriFilter)) return;
        UriFilter uriFilter = (UriFilter) filter;
        Uri uri = uriFilter.getUri();
        OutputStream out = uri.getScheme() == null || "file".equals(uri.getScheme())
            ? new FileOutputStream(new File(uri.getPath()))
            : uriFilter.getContext().getContentResolver().openOutputStream(uri);
        if (out == null) throw new IOException("Cannot write " + uri);
        try {
            write(out);
        } finally {
            out.close();
        }
    }

    private void write(OutputStream out) throws IOException {
        out.write(content);
        List<Annot> annots = allAnnots();
        if (!annots.isEmpty()) {
            String xfdf = fdfExtract(annots.toArray(new Annot[0])).saveAsXFDF();
            out.write((ANNOTS_MARK + Base64.encodeToString(xfdf.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP) + "\n")
                .getBytes(StandardCharsets.ISO_8859_1));
        }
        modified = false;
    }

    public void close() {
    }
}
