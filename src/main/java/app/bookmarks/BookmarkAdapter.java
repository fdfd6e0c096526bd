/*
 * Shows a bookmark tree as a flat RecyclerView list. items holds the visible nodes in display
 * order, with each expanded node followed by its visible descendants. Expand, collapse, move and
 * remove methods change both the TreeNode links and items, then notify the view either directly or
 * through diffAndDispatch, which compares items against a copy taken before the change. A drag
 * calls moveItem for each step and then onMoveCompleted; movingPosition, pendingExpand and
 * pendingNode carry state between those calls. Child bookmarks are read lazily through placeholder
 * children and createNodes, and each row is bound by the binder whose view type matches.
 */
package app.bookmarks;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.soldebex.common.PDFNetException;
import com.soldebex.pdf.Bookmark;
import com.soldebex.pdf.PDFViewCtrl;
import com.soldebex.pdf.controls.OutlineDialogFragment;
import com.soldebex.pdf.utils.BookmarkManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BookmarkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Screen pixels per dp; applyIndent multiplies it into the per-depth indent.
     */
    private final float density;
    private final List<? extends BookmarkItemBinder> binders;
    private BookmarkActionListener itemListener;
    /**
     * Node whose neighbour onMoveCompleted records at the drop row; set through setPendingNode.
     */
    private TreeNode<BookmarkItem> pendingNode;
    /**
     * True while a dragged node was collapsed by moveItem and must be expanded again by
     * onMoveCompleted.
     */
    private boolean pendingExpand = false;
    private boolean editing = false;
    private OutlineDialogFragment.Theme colorTheme;
    private int highlightLevel = 0;
    /**
     * Row where the current drag started; -1 means no drag is in progress. The first moveItem call
     * records it, and onMoveCompleted resets it.
     */
    private int movingPosition = -1;
    /**
     * When true, onBindViewHolder makes each bookmark row's layout invisible.
     */
    private boolean hideCheckboxes = false;
    private final PDFViewCtrl viewCtrl;
    /**
     * When true, removeChildren also collapses the expanded descendants it removes, so they reopen
     * collapsed.
     */
    private boolean resetOnRemove;
    /**
     * Visible rows in display order; a row's position in this list is its adapter position.
     */
    private final ArrayList<TreeNode<BookmarkItem>> items = new ArrayList<>();

    /**
     * A null node list leaves the adapter empty. Collapsed subtrees are not flattened into rows.
     */
    public BookmarkAdapter(List<TreeNode<BookmarkItem>> nodes, List<? extends BookmarkItemBinder> binders, PDFViewCtrl viewCtrl, float density
    ) {
        if (nodes != null) {
            addAllFlattened(nodes);
        }
        this.binders = binders;
        this.viewCtrl = viewCtrl;
        this.density = density;
    }

    /**
     * Rebinds rows from initialPosition - 1 (at least 0) up to finalPosition + 1 (at most the row
     * count). For example, initial 2, final 5 and 10 rows give start 6 and count 1, so rows 1 to 5
     * are refreshed.
     */
    private void notifyChangedDown(int finalPosition, int initialPosition) {
        int start, count;
        start = finalPosition + 1;
        count = initialPosition - 1;
        if(count < 0){
            count = 0;
        }
        if (start >= items.size()) {
            start = items.size();
        }
        notifyItemRangeChanged(count, start - count);
    }

    /**
     * Mirror of notifyChangedDown for upward drags. For example, final 1, initial 4 and 10 rows
     * give count 0 and start 5, so rows 0 to 4 are refreshed.
     */
    private void notifyChangedUp(int finalPosition, int initialPosition) {
        int start, count;
        start = initialPosition + 1;
        count = finalPosition - 1;
        if(count < 0){
            count = 0;
        }
        if (start >= items.size()) {
            start = items.size();
        }
        notifyItemRangeChanged(count, start - count);
    }

    public interface BookmarkActionListener {

        boolean onItemClick(TreeNode<BookmarkItem> node, RecyclerView.ViewHolder holder);

        void onExpandChanged(boolean expand, RecyclerView.ViewHolder holder);
    }

    /**
     * Searches only the visible rows, so bookmarks inside collapsed subtrees are not found. target
     * must not be null, and the result is null when no row matches.
     */
    public TreeNode<BookmarkItem> findNodeByBookmark(Bookmark target) {
        for (TreeNode<BookmarkItem> node : items) {
            Bookmark bookmark = node.getItem().getBookmark();
            if (target.equals(bookmark)) {
                return node;
            }
        }
        return null;
    }

    /**
     * Row just below the node, where its children are inserted when it expands. A node that is not
     * in items gives 0.
     */
    public int getNodePosition(TreeNode<BookmarkItem> node) {
        return items.indexOf(node) + 1;
    }

    /**
     * Removes the node's visible descendants and marks it collapsed. It returns the number of rows
     * removed and does not notify the view.
     */
    private int collapseNode(TreeNode<BookmarkItem> node) {
        return removeChildren(node, true);
    }

    public int getIndexOf(TreeNode<BookmarkItem> node) {
        return items.indexOf(node);
    }

    public boolean isEditing() {
        return editing;
    }

    /**
     * Called for each drag step. The tree is relinked by reparentItem before the rows are swapped,
     * so the new parent is found from the row order before the move.
     */
    public void moveItem(@NonNull RecyclerView.ViewHolder holder, int initialPosition, int finalPosition) {
        // check if item needs to collapse
        TreeNode<BookmarkItem> node = items.get(initialPosition);
        boolean wasExpanded = node.isExpanded();

        if (movingPosition == -1) {
            movingPosition = initialPosition;
        }
        // An expanded node is collapsed so its child rows do not stay behind. pendingExpand makes
        // onMoveCompleted expand it again at the drop row. A drop row past the rows left after the
        // collapse becomes the last row.
        if (wasExpanded) {
            pendingExpand = wasExpanded;
            collapseItem(node);
            finalPosition = Math.min(finalPosition, items.size() - 1);
        }

        // Detaches the node from its old parent and attaches it under the expanded row whose
        // visible range covers the drop row.
        reparentItem(node, node.getParent(), finalPosition);

        // set the indent
        if (finalPosition > initialPosition && finalPosition != items.size() - 1) {
            applyIndent(holder, finalPosition + 1);
        } else {
            applyIndent(holder, finalPosition);
        }

        // items changes order only here, after relinking and indenting, and notifyItemMoved tells
        // the view about the swap.
        Collections.swap(items, initialPosition, finalPosition);
        notifyItemMoved(initialPosition, finalPosition);
    }

    /**
     * The parent row is rebound because its children have changed.
     */
    private void removeFromParent(TreeNode<BookmarkItem> node, TreeNode<BookmarkItem> parent) {
        parent.getChildren().remove(node);
        notifyItemChanged(getIndexOf(parent));
        node.setParent(null);
    }

    /**
     * Indents 16 dp per depth level, rounded to pixels. With density 2, each level is 32.5 px, so
     * depth 2 gives a 65 px left margin. The other margins are 3 px. Holders that are not
     * BookmarkViewHolder are left untouched.
     */
    private void applyIndent(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BookmarkViewHolder) {
            float dpAsPixels = (16 * density) + 0.5f;
            View v = ((BookmarkViewHolder) holder).getRowLayout();
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) v.getLayoutParams();
            TreeNode<BookmarkItem> item = items.get(position);
            int indent = (int) (item.getDepth() * dpAsPixels);
            params.setMargins(indent, 3, 3, 3);
            v.setLayoutParams(params);
        }
    }

    /**
     * A first child of kind PLACEHOLDER means the real children have not been read yet. It is
     * replaced by the bookmark's children from createNodes. Nodes without children, or with real
     * children, are left unchanged.
     */
    public static void loadChildrenIfPlaceholder(PDFViewCtrl viewCtrl, TreeNode<BookmarkItem> node, boolean resetOnRemove) {
        List<TreeNode<BookmarkItem>> children = node.getChildren();
        if (children.size() > 0) {
            if (children.get(0).getItem().getKind().equals("PLACEHOLDER")) {
                // need to load child
                node.setChildren(createNodes(viewCtrl, node.getItem().getBookmark(), resetOnRemove));
            }
        }
    }

    /**
     * Gives the node one child holding a null bookmark, so it has a child before its real children
     * are read.
     */
    public static void addPlaceholder(TreeNode<BookmarkItem> node){
        BookmarkItem placeholder = new BookmarkItem(null);
        node.addChild(new TreeNode<>(placeholder));
    }

    /**
     * Row 0 always counts as a first child. Any other row without a parent, or whose parent has no
     * children, does not.
     */
    private boolean isFirstChild(int position) {
        if (position == 0) {
            return true;
        }
        TreeNode<BookmarkItem> currentItem = items.get(position);
        TreeNode<BookmarkItem> parent = currentItem.getParent();
        if (parent == null || parent.getChildren() == null || parent.getChildren().size() <= 0) {
            return false;
        }
        List<TreeNode<BookmarkItem>> children = parent.getChildren();

        return children.get(0) == currentItem;
    }

    /**
     * Only the node is kept. onMoveCompleted uses it to set the node's neighbour after a drop.
     */
    public void setPendingNode(TreeNode<BookmarkItem> node, int position) {
        pendingNode = node;
    }

    /**
     * Ends a drag. It records the moved node's neighbour, restores the expansion removed by
     * moveItem, and rebinds the rows between the start and drop rows so their indents match the
     * new tree.
     */
    public void onMoveCompleted(
        @NonNull RecyclerView.ViewHolder holder, int initialPosition, int finalPosition) {
        // attach the moved node next to its new neighbour
        if (pendingNode != null) {
            BookmarkItem item = pendingNode.getItem();
            // A first child is placed relative to the row after it, since it has no sibling before
            // it. Any other row is placed after the row before it.
            if (isFirstChild(finalPosition) && items.size() > finalPosition) {
                // get next node
                item.setNeighbourAfter(items.get(finalPosition + 1).getItem());
            } else {
                // get previous node
                item.setNeighbourBefore(items.get(finalPosition - 1).getItem());
            }
        }
        // The node was collapsed at the start of the drag, so its children are inserted again just
        // below the drop row.
        if (pendingExpand) {
            TreeNode<BookmarkItem> node = items.get(finalPosition);
            node.expand();
            int nodePosition = getNodePosition(node);
            int count = insertChildren(node, nodePosition);
            notifyItemRangeInserted(nodePosition, count);
        }
        pendingExpand = false;

        // update the items
        if (finalPosition > movingPosition) {
            notifyChangedDown(finalPosition, movingPosition);
        } else {
            notifyChangedUp(finalPosition, movingPosition);
        }
        movingPosition = -1;
    }

    /**
     * Compares oldList with the current items and sends the inserts, removals and payload changes
     * to this adapter. oldList must be captured before items is changed.
     */
    private void diffAndDispatch(final List<TreeNode<BookmarkItem>> oldList) {
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(
            new DiffUtil.Callback() {
                @Override
                public int getOldListSize() {
                    return oldList.size();
                }

                @Override
                public int getNewListSize() {
                    return items.size();
                }

                @Override
                public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                    TreeNode<BookmarkItem> oldItem = oldList.get(oldItemPosition);
                    TreeNode<BookmarkItem> newItem = items.get(newItemPosition);
                    return isSameItem(oldItem, newItem);
                }

                @Override
                public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                    TreeNode<BookmarkItem> oldItem = oldList.get(oldItemPosition);
                    TreeNode<BookmarkItem> newItem = items.get(newItemPosition);
                    return isSameContent(oldItem, newItem);
                }

                @Nullable
                @Override
                public Object getChangePayload(int oldItemPosition, int newItemPosition) {
                    TreeNode<BookmarkItem> oldItem = oldList.get(oldItemPosition);
                    TreeNode<BookmarkItem> newItem = items.get(newItemPosition);
                    return BookmarkAdapter.this.changePayload(oldItem, newItem);
                }
            });

        // Calculate the diff and dispatch the changes to the adapter
        diffResult.dispatchUpdatesTo(BookmarkAdapter.this);
    }

    /**
     * A row with a null item never matches, so it is treated as removed and inserted again.
     */
    private boolean isSameItem(TreeNode<BookmarkItem> oldItem, TreeNode<BookmarkItem> newItem) {
        return oldItem.getItem() != null && oldItem.getItem().equals(newItem.getItem());
    }

    /**
     * Same item and same expanded state. A change in expanded state produces a payload through
     * changePayload.
     */
    private boolean isSameContent(TreeNode<BookmarkItem> oldItem, TreeNode<BookmarkItem> newItem) {
        return (oldItem.getItem() != null && oldItem.getItem().equals(newItem.getItem()))
            && oldItem.isExpanded() == newItem.isExpanded();
    }

    /**
     * Returns a Bundle with key IS_EXPAND holding the new expanded state. When nothing differs it
     * returns null, and DiffUtil then sends no payload.
     */
    private Object changePayload(TreeNode<BookmarkItem> oldItem, TreeNode<BookmarkItem> newItem) {
        Bundle diff = new Bundle();

        if (newItem.isExpanded() != oldItem.isExpanded()) {
            diff.putBoolean("IS_EXPAND", newItem.isExpanded());
        }

        if (diff.size() == 0) {
            return null;
        }
        return diff;
    }

    /**
     * Counts the rows shown under the node: 1 for each child, plus the count of each expanded
     * child. The node's own expanded flag is not checked. For example, two children whose first is
     * expanded with 3 leaves give 1 + 3 + 1 = 5.
     */
    private int countVisibleNodes(@NonNull TreeNode<BookmarkItem> node) {
        int result = 0;
        List<TreeNode<BookmarkItem>> children = node.getChildren();
        for (TreeNode<BookmarkItem> child : children) {
            if (child.isExpanded()) {
                int nestedResult = countVisibleNodes(child);
                result = result + 1 + nestedResult;
            } else {
                result = result + 1;
            }
        }
        return result;
    }

    /**
     * The copy is taken before collapseNode changes items, so the diff reports the removed rows
     * and the expand-state change.
     */
    public void collapseItem(TreeNode<BookmarkItem> node) {
        List<TreeNode<BookmarkItem>> oldList = copyItems();
        collapseNode(node);
        diffAndDispatch(oldList);
    }

    private void reparentItem(TreeNode<BookmarkItem> node, TreeNode<BookmarkItem> parent,
        int finalPosition) {
        // remove item from parent
        if (parent != null) {
            removeFromParent(node, parent);
        }
        // Walks upward from the drop row. The first expanded row whose visible range (index + 1 to
        // index + its visible count) contains finalPosition becomes the parent. For example, row 2
        // with 4 visible rows and finalPosition 4 gives upperBound 6 and child index 1. Row 0 is
        // never tested, and if nothing matches the node stays without a parent.
        if (finalPosition > 0) {
            for (int index = finalPosition; index > 0; index--) {
                if (index > items.size()) {
                    continue;
                }
                TreeNode<BookmarkItem> nextParent = items.get(index);
                if (nextParent.isExpanded()) {
                    int upperBound = countVisibleNodes(nextParent) + index;
                    if (finalPosition > index && finalPosition <= upperBound) {
                        nextParent.addChild(finalPosition - index - 1, node);
                        node.setParent(nextParent);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Adds the nodes in pre-order. A collapsed node's children are skipped, so the list holds
     * exactly the visible rows.
     */
    private void addAllFlattened(List<TreeNode<BookmarkItem>> nodes) {
        for (TreeNode<BookmarkItem> node : nodes) {
            items.add(node);
            if (!node.isLeaf() && node.isExpanded()) {
                addAllFlattened(node.getChildren());
            }
        }
    }

    /**
     * Builds nodes for the direct children of parentBookmark while holding the document read lock.
     * A null viewCtrl gives an empty list. Any exception ends the loop and returns the nodes built
     * so far.
     */
    public static List<TreeNode<BookmarkItem>> createNodes(PDFViewCtrl viewCtrl,
                                                           Bookmark parentBookmark, boolean resetOnRemove) {
        List<TreeNode<BookmarkItem>> list = new ArrayList();
        if(viewCtrl != null) {
            // the lock is only released if it was acquired
            boolean locked = false;
            try {
                viewCtrl.docLockRead();
                locked = true;
                List<Bookmark> children = BookmarkManager.getBookmarkList(viewCtrl.getDoc(), parentBookmark.getFirstChild());
                for (Bookmark bookmark : children) {
                    BookmarkItem item = new BookmarkItem(viewCtrl.getDoc(), bookmark);
                    TreeNode<BookmarkItem> node = new TreeNode<>(item);
                    // Such a node either gets a placeholder to load later (closed, or
                    // resetOnRemove) or is filled recursively and shown expanded.
                    if (bookmark.hasChildren()) {
                        if (!bookmark.isOpen() || resetOnRemove) {
                            addPlaceholder(node);
                        } else {
                            node.setChildren(createNodes(viewCtrl, bookmark, resetOnRemove));
                            node.expand();
                        }
                    }
                    list.add(node);
                }
            } catch (Exception exception) {
            } finally {
                if (locked) {
                    viewCtrl.docUnlockRead();
                }
            }
        }

        return list;
    }

    /**
     * Each node is cloned so later changes to the live nodes do not alter the copy. If a node
     * cannot be cloned, the same instance is kept.
     */
    private List<TreeNode<BookmarkItem>> copyItems() {
        List<TreeNode<BookmarkItem>> copy = new ArrayList();
        for (TreeNode<BookmarkItem> node : items) {
            try {
                copy.add(node.clone());
            } catch (CloneNotSupportedException e) {
                copy.add(node);
            }
        }
        return copy;
    }

    /**
     * Detaches the node from its parent and removes its row and its child rows from items,
     * collapsing the node and its expanded children on the way. A leaf returns 1; otherwise it
     * returns the children count plus nested counts plus 1. It does not notify the view.
     */
    public int removeNode(TreeNode<BookmarkItem> node) {
        if (node.getParent() != null) {
            node.getParent().getChildren().remove(node);
        }
        if (node.isLeaf()) {
            items.remove(node);
            return 1;
        } else {
            int counter = 0;
            List<TreeNode<BookmarkItem>> children = node.getChildren();
            counter = counter + children.size();
            items.removeAll(children);
            for (TreeNode<BookmarkItem> childNode : children) {
                if (childNode.isExpanded()) {
                    // Collapsed first, so the subtree starts collapsed when shown again.
                    childNode.collapse();
                    counter = counter + removeChildren(childNode, false);
                }
            }
            items.remove(node);
            // add 1 since node here is parent, and that still needs to be removed
            counter = counter + 1;
            if (node.isExpanded()) {
                node.collapse();
            }
            return counter;
        }
    }

    /**
     * attachChild and appendNode already notify inserts, but the whole list is then rebound so the
     * rows freed by removeNode are refreshed as well.
     */
    public void moveNode(TreeNode<BookmarkItem> newParent, TreeNode<BookmarkItem> node, boolean resetOnRemove) {
        removeNode(node);
        if (newParent != null) {
            attachChild(newParent, node, resetOnRemove);
        } else {
            // without a parent the node becomes a top-level item
            node.setParent(null);
            appendNode(node);
        }
        notifyDataSetChanged();
    }

    public void setHideCheckboxes(boolean value) {
        hideCheckboxes = value;
    }

    /**
     * Replaces all rows with the visible rows of the given roots. null clears the list.
     */
    public void setItems(List<TreeNode<BookmarkItem>> nodes) {
        items.clear();
        if (nodes != null) {
            addAllFlattened(nodes);
        }
        notifyDataSetChanged();
    }

    public void setItemListener(BookmarkActionListener listener) {
        this.itemListener = listener;
    }

    public void setHighlightLevel(int highlightLevel) {
        this.highlightLevel = highlightLevel;
    }

    public void setColorTheme(OutlineDialogFragment.Theme theme) {
        this.colorTheme = theme;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public long getItemId(int position) {
        // The row id comes from the node's hashCode.
        return items.get(position).hashCode();
    }

    @Override
    public int getItemViewType(int position) {
        // The same value is used as the layout resource that onCreateViewHolder inflates.
        return items.get(position).getItem().getViewType();
    }

    /*
     This is a method to add the a node to the adapter, which means the parent node needs to either expand or notify that there has been a new node inserted
     */

    public void attachChild(TreeNode<BookmarkItem> parent, TreeNode<BookmarkItem> child, boolean resetOnRemove) {
        parent.addChild(child);
        int positionOfParent = getIndexOf(parent);

        // A collapsed parent has its placeholder children loaded and is then expanded. All its
        // visible children, including the new one, are inserted just below it. The insert row is
        // taken before loading, while the parent's position is unchanged.
        if (!parent.isExpanded()) {
            int position = getNodePosition(parent);
            // check if the node has children that required to be loaded
            loadChildrenIfPlaceholder(viewCtrl, parent, resetOnRemove);

            parent.expand();
            notifyItemChanged(positionOfParent);
            int count = insertChildren(parent, position);
            notifyItemRangeInserted(position, count);
        } else {
            // Counts the visible rows under the parent before the new child. A parent at row 4
            // with 3 collapsed children after the add puts the new row at 7.
            int position = positionOfParent + countVisibleNodes(parent)
                - (child.isExpanded() ? countVisibleNodes(child) : 0);
            items.add(position, child);
            notifyItemInserted(position);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int i, List<Object> payloads) {
        // Only the first payload is read. An IS_EXPAND change is passed to the listener.
        if (!payloads.isEmpty()) {
            Bundle bundle = (Bundle) payloads.get(0);
            for (String key : bundle.keySet()) {
                switch (key) {
                    case "IS_EXPAND":
                        if (itemListener != null) {
                            itemListener.onExpandChanged(bundle.getBoolean(key), holder);
                        }
                        break;
                    default:
                        break;
                }
            }
        }

        // The base class ends in the two-argument onBindViewHolder, so a full bind runs after the
        // payload is handled.
        super.onBindViewHolder(holder, i, payloads);
    }

    /**
     * Inserts the node's visible subtree into items in pre-order from position and returns the
     * number of rows added. For example, children A (expanded, with 2 leaves) and B at position 5
     * put A at 5, its leaves at 6 and 7, and B at 8, and return 4. It does not notify the view.
     */
    public int insertChildren(TreeNode<BookmarkItem> node, int position) {
        int num = 0;
        for (TreeNode<BookmarkItem> child : node.getChildren()) {
            items.add(num++ + position, child);
            if (child.isExpanded()) {
                num += insertChildren(child, position + num);
            }
        }

        if (!node.isExpanded()) {
            node.collapse();
        }

        return num;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // viewType is a layout resource id, as returned by getItemViewType.
        View view = inflater.inflate(viewType, parent, false);
        if (binders.size() == 1) {
            binders.get(0).createViewHolder(view);
        }
        for (BookmarkItemBinder binder : binders) {
            if (binder.getViewType() == viewType) {
                return binder.createViewHolder(view);
            }
        }
        // Without a matching binder the holder comes from the first binder, so binders must not be empty.
        return binders.get(0).createViewHolder(view);
    }

    /**
     * Adds the node as the last row. Its children are not inserted.
     */
    public void appendNode(TreeNode<BookmarkItem> item) {
        items.add(item);
        notifyItemInserted(items.size() - 1);
    }

    /**
     * Marked nodes are collected before any collapse, because collapseNode removes rows from items
     * and changing the list while iterating over it would throw. One diff covers all the
     * collapses.
     */
    public void collapseMarked() {
        // capture copy of current items
        List<TreeNode<BookmarkItem>> oldList = copyItems();

        List<TreeNode<BookmarkItem>> markedNodes = new ArrayList();
        for (TreeNode<BookmarkItem> item : items) {
            if (item.isMarked()) {
                markedNodes.add(item);
            }
        }

        for (TreeNode<BookmarkItem> node : markedNodes) {
            if (node.isExpanded()) {
                collapseNode(node);
            }
        }

        // have oldList contain old structure of items, new items
        // if newList != oldList, then do items changed
        diffAndDispatch(oldList);
    }

    /**
     * Removes the child rows and, recursively, the rows of expanded descendants. It returns how
     * many were counted. Descendants keep their expanded flags unless resetOnRemove is set, so
     * insertChildren shows them open again later. shouldCollapseNode also marks the node itself as
     * collapsed.
     */
    public int removeChildren(TreeNode<BookmarkItem> node, boolean shouldCollapseNode) {
        if (node.isLeaf()) { // a leaf has no subnodes to remove
            return 0;
        }
        int counter = 0;
        List<TreeNode<BookmarkItem>> children = node.getChildren();
        counter = counter + children.size();
        items.removeAll(children);
        // check if children need to be collapsed
        for (TreeNode<BookmarkItem> childNode : children) {
            if (childNode.isExpanded()) {
                if (resetOnRemove) {
                    childNode.collapse();
                }
                counter = counter + removeChildren(childNode, false);
            }
        }
        if (shouldCollapseNode) {
            node.collapse();
        }
        return counter;
    }

    /**
     * Rebinds every row so the checkboxes and icons are hidden.
     */
    public void exitEditMode() {
        editing = false;
        notifyDataSetChanged();
    }

    /**
     * Rebinds every row so the checkboxes are shown.
     */
    public void enterEditMode() {
        editing = true;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        applyIndent(holder, position);
        final TreeNode<BookmarkItem> node = items.get(position);

        // The click listener keeps the node and position from bind time. The bounds check skips
        // clicks after the list has shrunk below that position.
        holder.itemView.setOnClickListener(
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position < items.size() && position >= 0) {
                        if (itemListener != null) {
                            itemListener.onItemClick(node, holder);
                        }
                    }
                }
            });

        // Each binder whose view type matches the row fills the holder. A PDFNetException is
        // printed, and the rest of the bind continues.
        for (BookmarkItemBinder binder : binders) {
            if (binder.getViewType() == items.get(position).getItem().getViewType()) {
                try {
                    binder.bindViewHolder(holder, position, items.get(position));
                } catch (PDFNetException e) {
                    e.printStackTrace();
                }
            }
        }
        if (holder instanceof BookmarkViewHolder) {
            // In edit mode the checkbox reflects the item's checked flag, and the icon is hidden
            // whenever highlightLevel is not 0. Outside edit mode both are gone.
            if (editing) {
                TreeNode<BookmarkItem> treeNode = items.get(position);
                BookmarkViewHolder bookmarkViewHolder = (BookmarkViewHolder) holder;
                bookmarkViewHolder.getCheckbox().setVisibility(View.VISIBLE);
                bookmarkViewHolder.getIcon().setVisibility(highlightLevel != 0 ? View.INVISIBLE : View.VISIBLE);
                bookmarkViewHolder.getCheckbox().setChecked(treeNode.getItem().checked);
            } else {
                BookmarkViewHolder bookmarkViewHolder = (BookmarkViewHolder) holder;
                bookmarkViewHolder.getCheckbox().setVisibility(View.GONE);
                bookmarkViewHolder.getIcon().setVisibility(View.GONE);
            }
            if (hideCheckboxes) {
                ((BookmarkViewHolder) holder).getRowLayout().setVisibility(View.INVISIBLE);
            } else {
                ((BookmarkViewHolder) holder).getRowLayout().setVisibility(View.VISIBLE);
            }

            // With a theme set, checked rows use the theme's selected background color and all
            // other rows use its normal background color.
            if (colorTheme != null) {
                TreeNode<BookmarkItem> treeNode = items.get(position);
                BookmarkViewHolder bookmarkViewHolder = (BookmarkViewHolder) holder;
                bookmarkViewHolder.getIcon().setColorFilter(colorTheme.iconColor);
                bookmarkViewHolder.getRowLayout().setColorFilter(colorTheme.secondaryColor);
                bookmarkViewHolder.getTitleView().setTextColor(colorTheme.textColor);
                int color = treeNode.getItem().checked ? colorTheme.selectedBackgroundColor : colorTheme.backgroundColor;
                holder.itemView.setBackgroundColor(color);
            }
        }
    }
}
