/*
 * Contract for a screen's list state toggles. Three setters default to empty helper methods, and
 * only the progress setter must be implemented.
 */
package no.sylador.util;

/**
 * Used for classes that have a visual list that can be setup with a RecyclerView and an adapter.
 */
public interface ListVisibility {

    /**
     * The default delegates to an empty static body, so an implementation that does not override
     * it gets no change on screen.
     */
    default void setLoadingVisibility(boolean visible) {
        ListVisibilityDefaults.setLoadingVisibilityDefault(this, visible);
    }

    default void setNoMoreLoadVisibility(boolean visible) {
        ListVisibilityDefaults.setNoMoreLoadVisibilityDefault(this, visible);
    }

    default void setNothingFoundVisibility(boolean visible) {
        ListVisibilityDefaults.setNothingFoundVisibilityDefault(this, visible);
    }

    void setProgressItemVisibility(boolean visible);

    final class ListVisibilityDefaults {
        public static void setLoadingVisibilityDefault(ListVisibility listVisibility, boolean visible) {
        }

        public static void setNoMoreLoadVisibilityDefault(ListVisibility listVisibility, boolean visible) {
        }

        public static void setNothingFoundVisibilityDefault(ListVisibility listVisibility, boolean visible) {
        }
    }
}
