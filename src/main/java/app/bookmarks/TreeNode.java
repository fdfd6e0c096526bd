package app.bookmarks;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of an expandable tree (the outline shown by BookmarkAdapter). Children keep their order;
 * depth is counted from the root (0). clone() copies the node itself (children list shared), so
 * a snapshot keeps the expanded flag of the moment.
 */
public class TreeNode<T> implements Cloneable {

    private T item;
    private TreeNode<T> parent;
    private List<TreeNode<T>> children = new ArrayList<>();
    private boolean expanded;
    private boolean marked;

    public TreeNode(T item) {
        this.item = item;
    }

    public T getItem() {
        return item;
    }

    public void setItem(T item) {
        this.item = item;
    }

    public TreeNode<T> getParent() {
        return parent;
    }

    public void setParent(TreeNode<T> parent) {
        this.parent = parent;
    }

    public List<TreeNode<T>> getChildren() {
        return children;
    }

    /** Replaces the children; each gets this node as its parent. */
    public void setChildren(List<TreeNode<T>> children) {
        this.children = children != null ? children : new ArrayList<TreeNode<T>>();
        for (TreeNode<T> child : this.children) {
            child.parent = this;
        }
    }

    public TreeNode<T> addChild(TreeNode<T> child) {
        children.add(child);
        child.parent = this;
        return this;
    }

    /** Inserts at index, clamped to the list. */
    public TreeNode<T> addChild(int index, TreeNode<T> child) {
        int position = Math.max(0, Math.min(index, children.size()));
        children.add(position, child);
        child.parent = this;
        return this;
    }

    public boolean isLeaf() {
        return children == null || children.isEmpty();
    }

    public boolean isExpanded() {
        return expanded;
    }

    public TreeNode<T> expand() {
        expanded = true;
        return this;
    }

    public TreeNode<T> collapse() {
        expanded = false;
        return this;
    }

    public boolean isMarked() {
        return marked;
    }

    public void setMarked(boolean marked) {
        this.marked = marked;
    }

    public boolean isRoot() {
        return parent == null;
    }

    public int getDepth() {
        int depth = 0;
        for (TreeNode<T> node = parent; node != null; node = node.parent) {
            depth++;
        }
        return depth;
    }

    @SuppressWarnings("unchecked")
    @Override
    public TreeNode<T> clone() throws CloneNotSupportedException {
        return (TreeNode<T>) super.clone();
    }
}
