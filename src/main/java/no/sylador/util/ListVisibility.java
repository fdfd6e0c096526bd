package no.sylador.util;

/**
 * Used for classes that have a visual list that can be setup with a RecyclerView and an adapter.
 */
public interface ListVisibility {

    void setLoadingVisibility(boolean visible);

    void setNoMoreLoadVisibility(boolean visible);

    void setNothingFoundVisibility(boolean visible);

    void setProgressItemVisibility(boolean visible);

    /**
     * No-op fallbacks. An implementation with no such indicator can delegate here, and the call is
     * ignored.
     */
    final class ListVisibilityDefaults {
        public static void setLoadingVisibilityDefault(ListVisibility listVisibility, boolean visible) {
        }

        public static void setNoMoreLoadVisibilityDefault(ListVisibility listVisibility, boolean visible) {
        }

        public static void setNothingFoundVisibilityDefault(ListVisibility listVisibility, boolean visible) {
        }
    }
}
