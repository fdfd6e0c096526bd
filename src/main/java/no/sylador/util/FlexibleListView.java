/*
 * Extends ListVisibility for screens backed by a FlexibleAdapter, and supplies static helpers that
 * show or hide trailing list items by adding or removing adapter items. Each helper reaches the
 * RecyclerView through getAdapter() and posts the change to it, so the change runs later on the
 * view's thread. Each helper also keeps at most one item of its layout type at the end of the
 * list. Implementations can route the interface setters to the matching helpers.
 */
package no.sylador.util;

import android.view.ViewGroup;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;
import no.sylador.R;
import no.sylador.core.extensions.DimensionsKt;
import no.sylador.util.flexible_adapter.item.DividerItem;
import no.sylador.util.flexible_adapter.item.FooterItem;
import no.sylador.util.flexible_adapter.item.SpacerItem;

public interface FlexibleListView extends ListVisibility {

    FlexibleAdapter<IFlexible<?>> getAdapter();

    /**
     * Redeclaring these setters without bodies makes ListVisibility's default methods abstract
     * here, so every implementation must provide all four.
     */
    @Override
    void setLoadingVisibility(boolean visible);

    @Override
    void setNoMoreLoadVisibility(boolean visible);

    @Override
    void setNothingFoundVisibility(boolean visible);

    @Override
    void setProgressItemVisibility(boolean visible);

    final class FlexibleListViewHelper {

        public static void setNoMoreLoadVisibility(FlexibleListView view, boolean visible) {
            // The treeCount check skips building the log string when no Timber tree is planted.
            if (timber.log.Timber.treeCount() > 0) timber.log.Timber.d("setNoMoreLoadVisibility: " + visible);

            if (visible) {
                ViewGroup recyclerView = view.getAdapter().getRecyclerView();
                // When the adapter is not attached to a RecyclerView, the request is dropped
                // rather than queued, so an early call has no effect.
                if (recyclerView != null) {
                    recyclerView.post(() -> {
                        // Removes any spacer items before appending. With 5 items in the
                        // adapter, the spacer is inserted at position 5, which is the end.
                        if (view.getAdapter().getItemCountOfTypes(R.layout.item_spacer) > 0) {
                            view.getAdapter().removeItemsOfType(R.layout.item_spacer);
                        }
                        // The item count is read after the old spacer is removed. With five items
                        // of which one is a spacer, removal leaves four, and the new spacer goes
                        // to position 4.
                        view.getAdapter().addItem(DimensionsKt.orZero(view.getAdapter().getItemCount()), new SpacerItem());
                    });
                }
            } else {
                ViewGroup recyclerView = view.getAdapter().getRecyclerView();
                if (recyclerView != null) {
                    // Hiding also goes through post, so it runs after any show request posted
                    // before it, in posting order.
                    recyclerView.post(() -> view.getAdapter().removeItemsOfType(R.layout.item_spacer));
                }
            }
        }

        public static void setLoadingVisibilityDefault(FlexibleListView view, boolean visible) {

        }

        /**
         * Same remove-then-append pattern as the spacer helper, but for the nothing-found state it
         * uses item_divider and a DividerItem.
         */
        public static void setNothingFoundVisibility(FlexibleListView view, boolean visible) {
            if (timber.log.Timber.treeCount() > 0) timber.log.Timber.d("setNothingFoundVisibility: " + visible);

            if (visible) {
                ViewGroup recyclerView = view.getAdapter().getRecyclerView();
                if (recyclerView != null) {
                    recyclerView.post(() -> {
                        // Divider items are removed first, then a DividerItem is appended at
                        // the end position.
                        if (view.getAdapter().getItemCountOfTypes(R.layout.item_divider) > 0) {
                            view.getAdapter().removeItemsOfType(R.layout.item_divider);
                        }
                        view.getAdapter().addItem(DimensionsKt.orZero(view.getAdapter().getItemCount()), new DividerItem());
                    });
                }
            } else {
                ViewGroup recyclerView = view.getAdapter().getRecyclerView();
                if (recyclerView != null) {
                    recyclerView.post(() -> view.getAdapter().removeItemsOfType(R.layout.item_divider));
                }
            }
        }

        /**
         * Same pattern for the progress state, using item_footer and a FooterItem. The lambda
         * calls getAdapter() again when it runs, so it acts on whatever adapter the view returns
         * at that moment.
         */
        public static void setProgressItemVisibility(FlexibleListView view, boolean visible) {
            if (timber.log.Timber.treeCount() > 0) timber.log.Timber.d("setProgressItemVisibility: " + visible);

            if (visible) {
                ViewGroup recyclerView = view.getAdapter().getRecyclerView();
                if (recyclerView != null) {
                    recyclerView.post(() -> {
                        // Existing footer items are removed, then a FooterItem is appended at
                        // the end.
                        if (view.getAdapter().getItemCountOfTypes(R.layout.item_footer) > 0) {
                            view.getAdapter().removeItemsOfType(R.layout.item_footer);
                        }

                        view.getAdapter().addItem(DimensionsKt.orZero(view.getAdapter().getItemCount()), new FooterItem());
                    });
                }
            } else {
                ViewGroup recyclerView = view.getAdapter().getRecyclerView();
                if (recyclerView != null) {
                    recyclerView.post(() -> view.getAdapter().removeItemsOfType(R.layout.item_footer));
                }
            }
        }
    }
}
