/*
 * Describes the comments screen a presenter drives: a list of comment items with replies, a
 * pagination plugin, a comment input, refresh state, and a stream of submit events.
 */
package no.sylador.presentation.resource_comments;

import io.reactivex.Observable;

import java.util.List;

import no.sylador.core.mvp.MvpView;
import no.sylador.util.FlexibleListView;
import no.sylador.util.flexible_adapter.item.comment.CommentItem;
import no.sylador.util.plugins.PaginationManagerPlugin;

public interface ResourceCommentsView extends MvpView, FlexibleListView {

    /**
     * Each helper forwards to a FlexibleListView helper with a different name. Loading toggles the
     * progress item, error toggles the nothing-found item, and empty toggles the no-more-load
     * item.
     */
    final class ViewHelper {
        public static void setLoadingVisible(ResourceCommentsView view, boolean visible) {
            FlexibleListView.FlexibleListViewHelper.setProgressItemVisibility(view, visible);
        }

        public static void setErrorVisible(ResourceCommentsView view, boolean visible) {
            FlexibleListView.FlexibleListViewHelper.setNothingFoundVisibility(view, visible);
        }

        public static void setEmptyVisible(ResourceCommentsView view, boolean visible) {
            FlexibleListView.FlexibleListViewHelper.setNoMoreLoadVisibility(view, visible);
        }
    }

    PaginationManagerPlugin getPluginManager();

    void showComments(List<CommentItem> comments);

    void updateReplies(List<CommentItem> replies);

    void setCommentInputEnabled(boolean enabled);

    void setRefreshing(boolean refreshing);

    Observable<Boolean> observeSubmitted();
}
