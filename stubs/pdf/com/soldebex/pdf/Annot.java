// Plain stand-in for the PDF SDK, which no registry serves: only the members that the app calls.
package com.soldebex.pdf;

import com.soldebex.sdf.Obj;

import java.util.LinkedHashMap;
import java.util.Map;

/** An annotation on a page, kept in memory and written to and read from XFDF. */
public class Annot {
    public static final int e_Text = 0;
    public static final int e_Link = 1;
    public static final int e_FreeText = 2;
    public static final int e_Line = 3;
    public static final int e_Square = 4;
    public static final int e_Circle = 5;
    public static final int e_Polygon = 6;
    public static final int e_Polyline = 7;
    public static final int e_Highlight = 8;
    public static final int e_Underline = 9;
    public static final int e_Squiggly = 10;
    public static final int e_StrikeOut = 11;
    public static final int e_Stamp = 12;
    public static final int e_Caret = 13;
    public static final int e_Ink = 14;

    private static final String[] XFDF_NAMES = {"text", "link", "freetext", "line", "square", "circle",
        "polygon", "polyline", "highlight", "underline", "squiggly", "strikeout", "stamp", "caret", "ink"};

    private final int type;
    private Rect rect;
    private String uniqueId;
    private String contents;
    private Page page;
    private Obj appearance;
    private final Obj sdfObj = new Obj();
    private final Map<String, String> customData = new LinkedHashMap<>();

    public Annot(int type, Rect rect) {
        this.type = type;
        this.rect = rect;
    }

    public int getType() {
        return type;
    }

    public boolean isValid() {
        return true;
    }

    /** Every type except links is a markup annotation. */
    public boolean isMarkup() {
        return type != e_Link;
    }

    public Page getPage() {
        return page;
    }

    void setPage(Page page) {
        this.page = page;
    }

    public Rect getRect() {
        return rect;
    }

    public void setRect(Rect rect) {
        this.rect = rect;
    }

    public String getUniqueID() {
        return uniqueId;
    }

    public void setUniqueID(String id) {
        this.uniqueId = id;
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public Obj getSDFObj() {
        return sdfObj;
    }

    public void setAppearance(Obj appearance) {
        this.appearance = appearance;
    }

    public Obj getAppearance() {
        return appearance;
    }

    public void setCustomData(String key, String value) {
        customData.put(key, value);
    }

    /** An empty string when the key was never set, as the SDK answers. */
    public String getCustomData(String key) {
        String value = customData.get(key);
        return value == null ? "" : value;
    }

    Map<String, String> customData() {
        return customData;
    }

    static String xfdfName(int type) {
        return type >= 0 && type < XFDF_NAMES.length ? XFDF_NAMES[type] : "square";
    }

    static int typeOf(String xfdfName) {
        for (int i = 0; i < XFDF_NAMES.length; i++) {
            if (XFDF_NAMES[i].equalsIgnoreCase(xfdfName)) return i;
        }
        return e_Square;
    }
}
