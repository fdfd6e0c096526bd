/*
 * Parcelable record of a selection: an offset, page number, optional label and optional opacity,
 * used as the item type of SelectionViewModel.
 */
package com.soldebex.pdf.dialog.selection;

import android.os.Parcel;
import android.os.Parcelable;

public class SelectionItem implements Parcelable {

    /**
     * Nullable; null means no opacity was set.
     */
    public Float opacity;
    public long offset;
    public int pageNum;
    public String label;

    public SelectionItem(long offset, int pageNum) {
        this.offset = offset;
        this.pageNum = pageNum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null opacity is written as NaN because a primitive float cannot hold null.
        dest.writeFloat(opacity != null ? opacity : Float.NaN);
        dest.writeLong(offset);
        dest.writeInt(pageNum);
        dest.writeString(label);
    }

    public static final Creator<SelectionItem> CREATOR
        = new Creator<SelectionItem>() {
        public SelectionItem createFromParcel(Parcel in) {
            return new SelectionItem(in);
        }

        public SelectionItem[] newArray(int size) {
            return new SelectionItem[size];
        }
    };

    /**
     * Fields are read in the order writeToParcel writes them; NaN maps back to null, so a stored
     * NaN opacity returns as null.
     */
    protected SelectionItem(Parcel in) {
        float readOpacity = in.readFloat();
        opacity = Float.isNaN(readOpacity) ? null : readOpacity;
        offset = in.readLong();
        pageNum = in.readInt();
        label = in.readString();
    }
}
