/*
 * Base for binders that create and fill the view holder for one view type of bookmark rows;
 * BookmarkAdapter uses the binder whose view type matches the row's.
 */
package app.bookmarks;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.soldebex.common.PDFNetException;

public abstract class BookmarkItemBinder<VH extends RecyclerView.ViewHolder>
    implements ItemBinder {

    public static class PlaceholderViewHolder extends RecyclerView.ViewHolder{
        public PlaceholderViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public abstract VH createViewHolder(View v);

    public abstract void bindViewHolder(VH holder, int pos, TreeNode item) throws PDFNetException;
}
