package app.bookmarks;

import com.soldebex.pdf.Bookmark;
import com.soldebex.pdf.PDFDoc;

import no.sylador.R;

/**
 * One outline entry shown by BookmarkAdapter. A BookmarkItem without a bookmark is the
 * "PLACEHOLDER" child that stands in for children not read yet. The neighbours record where a
 * dragged item was dropped (the item it now follows or precedes).
 */
public class BookmarkItem {

    public static final String KIND_BOOKMARK = "BOOKMARK";
    public static final String KIND_PLACEHOLDER = "PLACEHOLDER";

    private final PDFDoc doc;
    private final Bookmark bookmark;
    private BookmarkItem neighbourBefore;
    private BookmarkItem neighbourAfter;

    /** Checked in edit mode. */
    public boolean checked;

    /** A placeholder when bookmark is null. */
    public BookmarkItem(Bookmark bookmark) {
        this(null, bookmark);
    }

    public BookmarkItem(PDFDoc doc, Bookmark bookmark) {
        this.doc = doc;
        this.bookmark = bookmark;
    }

    public PDFDoc getDoc() {
        return doc;
    }

    public Bookmark getBookmark() {
        return bookmark;
    }

    public String getTitle() {
        return bookmark != null ? bookmark.getTitle() : "";
    }

    public String getKind() {
        return bookmark == null ? KIND_PLACEHOLDER : KIND_BOOKMARK;
    }

    /** The row layout. */
    public int getViewType() {
        return R.layout.item_bookmark;
    }

    public BookmarkItem getNeighbourBefore() {
        return neighbourBefore;
    }

    public void setNeighbourBefore(BookmarkItem neighbourBefore) {
        this.neighbourBefore = neighbourBefore;
        this.neighbourAfter = null;
    }

    public BookmarkItem getNeighbourAfter() {
        return neighbourAfter;
    }

    public void setNeighbourAfter(BookmarkItem neighbourAfter) {
        this.neighbourAfter = neighbourAfter;
        this.neighbourBefore = null;
    }
}
