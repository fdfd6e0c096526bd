/*
 * Shows a paged list of comments for a task or checklist node, and lets the user add, edit and
 * delete them. The presenter acts as the PagedView of a ListPresenter: that manager calls loadPage
 * and feeds the results back through showItems, appendItems and the visibility setters. Which
 * repository calls are used depends on bundle.resourceType: TASK uses the discussion-comment
 * endpoints and CHECKLIST_NODE the plain comment endpoints. onViewCreated binds the manager and
 * starts listening to scroll events. Each successful create, edit or delete refreshes the list,
 * and destroy unbinds the manager and cancels the pending indicator timer.
 */
package no.sylador.presentation.resource_comments

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.Function
import kotlin.Pair
import no.sylador.comments.repository.CommentApi
import no.sylador.core.extensions.addDisposableTo
import no.sylador.core.extensions.toObservable
import no.sylador.core.mvp.MvpPresenter
import no.sylador.domain.repository.comments.model.Comment
import no.sylador.domain.repository.comments.model.toItem
import no.sylador.domain.repository.model.envelope.Envelope
import no.sylador.domain.repository.model.envelope.meta.DiscussionCommentsMeta
import no.sylador.domain.repository.model.envelope.meta.EmptyMeta
import no.sylador.domain.repository.model.envelope.meta.Pagination
import no.sylador.presentation.resource_comments.ResourceType.TASK
import no.sylador.presentation.resource_comments.ResourceType.CHECKLIST_NODE
import no.sylador.util.ListPresenter
import no.sylador.util.PagedView
import no.sylador.util.providers.SchedulerProvider
import no.sylador.util.flexible_adapter.item.comment.CommentItem
import timber.log.Timber
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import io.reactivex.disposables.Disposable

class ResourceCommentsPresenter(private val resourceCommentsRepository: CommentApi,
                                private val schedulerProvider: SchedulerProvider)
    : MvpPresenter<ResourceCommentsView, ResourceCommentsBundle>(), PagedView<CommentItem> {
    /**
     * Bound to this presenter in onViewCreated and unbound in destroy; all page loading, load-more
     * and refresh calls go through it.
     */
    private var paginationManager = ListPresenter<CommentItem>(schedulerProvider)
    /**
     * Holds the delayed show-indicator timer so that a later loading change or destroy can cancel
     * it before it fires.
     */
    private var pendingProgress: Disposable? = null

    // Hides the refresh indicator at once, but shows it only after a short delay.
    private fun updateLoadingState(refreshing: Boolean, view: ResourceCommentsView) {
        // Cancelling first means a load that ends within 1500 ms never shows the indicator: true
        // at 0 ms and then false at 400 ms disposes the timer, and the indicator stays hidden.
        pendingProgress?.dispose()
        if (!refreshing) view.setRefreshing(false) else {
            // The 1500 ms delay ends on the main thread and reaches only a view that is still attached.
            pendingProgress = Completable.timer(1500, TimeUnit.MILLISECONDS)
                    .observeOn(schedulerProvider.mainThread())
                    .subscribe({ ifViewAttached { it.setRefreshing(true) } }, Timber::e)
        }
    }

    /**
     * The query argument is ignored, so pages depend only on page and pageSize.
     */
    override fun loadPage(page: Int, pageSize: Int, query: String?): Single<Pair<Pagination, List<CommentItem>>> {
        return loadCommentPage(page, pageSize)
    }

    private fun loadCommentPage(page: Int, pageSize: Int): Single<Pair<Pagination, List<CommentItem>>> {
        // This when is used as an expression and must be exhaustive, so a new ResourceType value
        // needs a branch here and in the delete, edit and add methods too.
        return when (bundle.resourceType) {
            TASK -> resourceCommentsRepository.fetchDiscussionComments(bundle.projectId, bundle.resourceId, page, pageSize)
                    .map(CommentPageMapper.instance)
            // Both mappers apply the same conversion; only the endpoint differs between the
            // branches.
            CHECKLIST_NODE -> resourceCommentsRepository.fetchComments(bundle.projectId, bundle.resourceId, page, pageSize)
                    .map(ResourcePageMapper.instance)
        }
    }

    /**
     * startWith(false) disables comment input as soon as the subscription starts; each later value
     * from observeSubmitted then enables or disables it.
     */
    private fun listenToTextInputChange() {
        this.ifViewAttached { view ->
            view.observeSubmitted()
                    .startWith(false)
                    .subscribe({ view.setCommentInputEnabled(it) }, Timber::e)
                    .addDisposableTo(disposables)
        }
    }

    /**
     * Replaces the shown comments, while appendItems passes further pages to updateReplies.
     */
    override fun showItems(items: List<CommentItem>) {
        this.ifViewAttached { it.showComments(items) }
    }

    override fun setProgressItemVisibility(flag: Boolean) {
        this.ifViewAttached { it.setProgressItemVisibility(flag) }
    }

    override fun appendItems(items: List<CommentItem>) {
        ifViewAttached { view -> view.updateReplies(items) }
    }

    override fun setNothingFoundVisibility(flag: Boolean) {
        this.ifViewAttached { view ->
            view.setNothingFoundVisibility(flag)
        }
    }

    override fun setNoMoreLoadVisibility(flag: Boolean) {
        this.ifViewAttached { it.setNoMoreLoadVisibility(flag) }
    }

    override fun setLoadingVisibility(flag: Boolean) {
        this.ifViewAttached { view ->
            view.setLoadingVisibility(flag)
            // The refresh indicator follows loading: a load starts the delayed indicator, and its
            // end clears the indicator at once.
            updateLoadingState(flag, view)
        }
    }

    /**
     * The manager is unbound first so it makes no more view callbacks, and the pending timer is
     * cancelled so it cannot fire after teardown.
     */
    override fun destroy() {
        paginationManager.unbind()
        pendingProgress?.dispose()
        super.destroy()
    }

    override fun onViewCreated() {
        // Binding must come before the scroll subscription below, because scroll events call
        // loadMore on this manager.
        paginationManager.bind(this)
        listenToTextInputChange()
        this.ifViewAttached { view ->
            view.pluginManager.getScrollStateEvents()
                    .observeOn(schedulerProvider.mainThread())
                    .subscribe({
                        // Only true scroll events request the next page; false values are ignored.
                        if (it) {
                            paginationManager.loadMore()
                        }
                    }, Timber::e).addDisposableTo(disposables)
        }
    }

    override fun requestRefresh(reset: Boolean) {
        // The manager reloads before the base class handles the same request.
        paginationManager.refresh(reset)
        super.requestRefresh(reset)
    }

    /**
     * On success the whole list is refreshed instead of removing the item locally; on failure the
     * error is shown through the view's alerts if a view is attached.
     */
    fun deleteComment(commentId: String) {
        val s: Completable = when (bundle.resourceType) {
            CHECKLIST_NODE -> {
                resourceCommentsRepository.deleteComment(bundle.projectId, bundle.resourceId, commentId)
            }
            TASK -> {
                resourceCommentsRepository.deleteDiscussionComment(bundle.projectId,
                        bundle.resourceId, commentId)
            }
        }

        // The request runs on the io scheduler, and results come back on the main thread so the
        // refresh and view actions touch the UI there.
        s
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .subscribe({ paginationManager.refresh() },
                        { e -> ifViewAttached(ShowResourceErrorAction(e)) })
                .addDisposableTo(disposables)
    }

    /**
     * Unlike add and delete, a failed edit is only logged and nothing is shown to the user.
     */
    fun editComment(commentId: String, comment: String) {
        val s: Single<Envelope<Comment, EmptyMeta>> = when (bundle.resourceType) {
            CHECKLIST_NODE -> {
                resourceCommentsRepository.updateComment(bundle.projectId, bundle
                        .resourceId, commentId, comment)
            }
            TASK -> {
                resourceCommentsRepository.updateDiscussionComment(bundle.projectId,
                        bundle.resourceId, commentId, comment)
            }
        }

        s
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .subscribe({ paginationManager.refresh() },
                        { e -> Timber.e(e) })
                .addDisposableTo(disposables)
    }

    /**
     * A successful create reloads the list from the server so the new comment appears in server
     * order; failures go to ShowCommentErrorAction.
     */
    fun addComment(comment: String) {
        val s: Single<Envelope<Comment, EmptyMeta>> = when (bundle.resourceType) {
            CHECKLIST_NODE -> {
                resourceCommentsRepository.createComment(bundle.projectId, bundle
                        .resourceId, comment)
            }
            TASK -> {
                resourceCommentsRepository.createDiscussionComment(bundle.projectId,
                        bundle.resourceId, comment)
            }
        }

        s
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .subscribe({ paginationManager.refresh() },
                        { error -> ifViewAttached(ShowCommentErrorAction(error)) })
                .addDisposableTo(disposables)
    }

    /**
     * Turns a response envelope into a pagination and items pair: a missing meta gives a default
     * Pagination() and missing data gives an empty list, so an empty response still yields a valid
     * empty page.
     */
    private class CommentPageMapper<T, R> : Function<Envelope<List<Comment>, DiscussionCommentsMeta>, Pair<Pagination, List<CommentItem>>> {
        override fun apply(envelope: Envelope<List<Comment>, DiscussionCommentsMeta>): Pair<Pagination, List<CommentItem>> {
            val meta = envelope.meta
            val comments = envelope.data
            return Pair(meta?.pagination
                    ?: Pagination(), comments?.map(Comment::toItem) ?: emptyList<CommentItem>()
            )
        }

        companion object {
            /**
             * The mapper holds no state, so this one shared instance serves every load.
             */
            val instance = CommentPageMapper<Any, Any>()
        }
    }

    /**
     * Same conversion as CommentPageMapper, used for checklist-node pages.
     */
    private class ResourcePageMapper<T, R> : Function<Envelope<List<Comment>, DiscussionCommentsMeta>, Pair<Pagination, List<CommentItem>>> {
        override fun apply(envelope: Envelope<List<Comment>, DiscussionCommentsMeta>): Pair<Pagination, List<CommentItem>> {
            val meta = envelope.meta
            val comments = envelope.data
            return Pair(meta?.pagination
                    ?: Pagination(), comments?.map(Comment::toItem) ?: emptyList<CommentItem>()
            )
        }

        companion object {
            val instance = ResourcePageMapper<Any, Any>()
        }
    }

    /**
     * When run, turns the refresh indicator on by calling the held view directly, not through
     * ifViewAttached.
     */
    private class ShowProgressTask(private val view: ResourceCommentsView) : TimerTask() {

        override fun run() {
            view.setRefreshing(true)
        }
    }

    /**
     * Errors from adding a comment; if the view has no alerts, the error is dropped.
     */
    private class ShowCommentErrorAction(private val error: Throwable) : MvpBasePresenter.ViewAction<ResourceCommentsView> {

        override fun run(view: ResourceCommentsView) {
            view.alerts?.handleError(error)
        }
    }

    /**
     * Errors from deleting a comment; a null alerts object likewise drops the error.
     */
    private class ShowResourceErrorAction(private val e: Throwable) : MvpBasePresenter.ViewAction<ResourceCommentsView> {

        override fun run(view: ResourceCommentsView) {
            view.alerts?.handleError(e)
        }
    }

}
