// Plain stand-in for the PDF SDK, which no registry serves: only the members that the app calls.
package com.soldebex.pdf.utils;

import com.soldebex.pdf.Bookmark;
import com.soldebex.pdf.PDFDoc;

import java.util.ArrayList;
import java.util.List;

public class BookmarkManager {
    /** The bookmark and its following siblings; empty for null. */
    public static List<Bookmark> getBookmarkList(PDFDoc doc, Bookmark firstSibling) {
        List<Bookmark> list = new ArrayList<>();
        for (Bookmark bookmark = firstSibling; bookmark != null; bookmark = bookmark.getNext()) list.add(bookmark);
        return list;
    }
}
