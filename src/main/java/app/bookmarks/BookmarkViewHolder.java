package app.bookmarks;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import no.sylador.R;

/**
 * Row of the outline (layout item_bookmark): the expand arrow (indented by depth), the edit-mode
 * checkbox, an icon and the title.
 */
public class BookmarkViewHolder extends RecyclerView.ViewHolder {

    private final ImageView rowLayout;
    private final CheckBox checkbox;
    private final ImageView icon;
    private final TextView titleView;

    public BookmarkViewHolder(@NonNull View itemView) {
        super(itemView);
        rowLayout = itemView.findViewById(R.id.bookmark_expand_arrow);
        checkbox = itemView.findViewById(R.id.bookmark_checkbox);
        icon = itemView.findViewById(R.id.bookmark_icon);
        titleView = itemView.findViewById(R.id.bookmark_title);
    }

    /** The expand arrow; its RelativeLayout margin gives the row's indent. */
    public ImageView getRowLayout() {
        return rowLayout;
    }

    public CheckBox getCheckbox() {
        return checkbox;
    }

    public ImageView getIcon() {
        return icon;
    }

    public TextView getTitleView() {
        return titleView;
    }
}
