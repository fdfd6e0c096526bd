/*
 * Drives a paged list for a bound PagedView: refresh and loadMore request pages through the view's
 * loadPage, and results return on the main thread to replace or append shown items and toggle the
 * loading, progress, nothing-found and no-more-load indicators. The Pagination from each response
 * replaces the stored one, and a null nextPage stops further paging. The loading flag blocks
 * overlapping loadMore calls. filter2 enters a search mode that saves pagination, filters the
 * cached items locally and then fetches a remote page, while an emptied query restores the saved
 * pagination and cached items. Requests go through the listener, so bind must come first; refresh
 * and unbind dispose pending work.
 */
package no.sylador.util

import timber.log.Timber
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Predicate
import no.sylador.core.extensions.addDisposableTo
import no.sylador.domain.repository.model.envelope.meta.Pagination
import no.sylador.util.providers.SchedulerProvider

class ListPresenter<M>(private val schedulerProvider: SchedulerProvider) {
    private class FilterPredicate<T>(private val function: ((T) -> Boolean)?) : Predicate<T> {
        override fun test(t: T): Boolean {
            return function?.invoke(t) ?: false
        }
    }

    // Filter
    private var searchStarted: Boolean = false
    /**
     * Loads made while this is non-empty are shown but not added to the cached items.
     */
    private var searchQuery = ""

    /**
     * Holds the copy saved by startSearch, which endSearch puts back.
     */
    private var defaultPagination: Pagination? = Pagination(nextPage = 1, pageSize = 20)
    /**
     * Replaced by each page response; a null nextPage means there are no more pages.
     */
    private var pagination: Pagination? = Pagination(nextPage = 1, pageSize = 20)

    /**
     * Cache of unfiltered results; filter2 filters it and endSearch shows it again.
     */
    private var items = ArrayList<M>()
    private var listener: PagedView<M>? = null

    /**
     * Set when a request starts and cleared on its success or error.
     */
    private var loading = false

    /**
     * Cleared by refresh and unbind, which drops results still in flight.
     */
    private val disposables = CompositeDisposable()

    fun bind(listener: PagedView<M>, refreshOnBind: Boolean = true) {
        if (Timber.treeCount() > 0) Timber.d("bind")
        this.listener = listener

        if (refreshOnBind) {
            refresh(false)
        }
    }

    fun isLoadMoreEnabled(): Boolean {
        return !loading
    }

    fun loadMore() {
        if (Timber.treeCount() > 0) Timber.d("loadMore")
        // When a request is already running, the call does nothing.
        if (loading.not()) {
            this.loading = true

            val page = pagination?.nextPage

            if (page != null) {
                if (Timber.treeCount() > 0) Timber.d("loadMore $page 20 $searchQuery false")

                this.listener?.setLoadingVisibility(true)

                loadNextPage(
                    page,
                    20,
                    searchQuery,
                    false
                )
            } else {
                // No next page, so the flag is cleared without making a request.
                this.loading = false
            }
        }
    }

    fun refresh(refreshOnly: Boolean = false) {
        if (Timber.treeCount() > 0) Timber.d("refresh")

        // Disposing first keeps a pending loadMore or filter result from landing after the
        // refreshed list.
        this.disposables.clear()

        this.loading = true

        pagination?.nextPage = 1

        if (refreshOnly.not()) {
            this.listener?.setProgressItemVisibility(true)
        }

        if (Timber.treeCount() > 0) Timber.d("refresh getNextPage 1 20 $searchQuery")

        this.loadNextPage(1, 20, searchQuery, true)
    }

    fun unbind() {
        if (Timber.treeCount() > 0) Timber.d("unbind")

        this.disposables.clear()
    }

    /**
     * indexOf and remove both match by equals, so an equal but newer instance takes the old one's
     * slot: items [a, b, c] with b' equal to b gives index 1 and then [a, b', c]. Only the cache
     * changes.
     */
    fun refreshItem(item: M) {
        val index = this.items.indexOf(item)
        if (index < 0) return
        this.items.remove(item)
        this.items.add(index, item)
    }

    /**
     * Returns null when no listener is bound, so nothing is subscribed; the map stores the
     * response's pagination before the list is emitted.
     */
    private fun fetchPage(page: Int, pageSize: Int, query: String): Single<List<M>>? {
        if (Timber.treeCount() > 0) Timber.d("getNextPage $page $pageSize $query")

        return this.listener?.loadPage(page, pageSize, query)
            ?.subscribeOn(schedulerProvider.io())
            ?.map {
                pagination = it.first
                return@map it.second
            }
    }

    private fun resetStates() {
        this.listener?.setLoadingVisibility(false)
        this.listener?.setProgressItemVisibility(false)
        this.listener?.setNothingFoundVisibility(false)
        this.listener?.setNoMoreLoadVisibility(false)
        this.listener?.setProgressItemVisibility(false)
    }

    /**
     * refreshing replaces the shown list, otherwise the page is appended.
     */
    private fun loadNextPage(page: Int, pageSize: Int, query: String, refreshing: Boolean) {
        if (Timber.treeCount() > 0) Timber.d("loadNextPage $page $pageSize $query $refreshing")

        fetchPage(page, pageSize, query)
            ?.observeOn(schedulerProvider.mainThread())
            ?.subscribe({
                if (refreshing) {
                    if (query.isEmpty()) {
                        this.items = ArrayList(it)
                    }
                    this.listener?.showItems(it)
                    this.listener?.setNoMoreLoadVisibility(it.isEmpty())

                    // shown when items were loaded and there is no next page
                    listener?.let { l ->
                        l.setNothingFoundVisibility(it.isNotEmpty() && pagination?.nextPage == null)
                    }
                } else {
                    if (query.isEmpty()) {
                        this.items.addAll(it)
                    }
                    this.listener?.appendItems(it)

                    // shown when there is no next page
                    listener?.let { l ->
                        l.setNothingFoundVisibility(pagination?.nextPage == null)
                    }

                    this.listener?.setNoMoreLoadVisibility(false)
                }

                this.listener?.setLoadingVisibility(false)

                this.listener?.setProgressItemVisibility(false)

                if (Timber.treeCount() > 0) Timber.d("loadMore success size: ${it.size} refreshing: $refreshing")

                // Cleared last, after every indicator has been updated.
                loading = false
            }, {
                Timber.e(it)

                listener?.onError(it)

                // On error every indicator is hidden.
                resetStates()

                loading = false
            })?.addDisposableTo(disposables)
    }

    fun filter2(query: String?, filterFunction: ((M) -> Boolean)? = null) {
        if (Timber.treeCount() > 0) Timber.d("filter $query hasSearchStarted: $searchStarted")

        // The first non-empty query starts search mode, and an empty or null query after a search
        // ends it. Example: not searching, stored query "" and query "ab" starts a search; later,
        // searching with stored query "ab" and query "" ends it, so no filtering runs.
        if (!searchStarted && searchQuery.isEmpty() && (query ?: "").isNotEmpty()) {
            startSearch()
        } else if (searchStarted && query.isNullOrEmpty() && searchQuery.isNotEmpty()) {
            endSearch()
        }

        if (searchStarted) {
            this.searchQuery = query ?: ""

            // A null filterFunction makes FilterPredicate reject every item.
            Observable.fromIterable(items)
                    .observeOn(schedulerProvider.computation())
                    .filter(FilterPredicate(filterFunction))
                    .toList()
                    .observeOn(schedulerProvider.mainThread())
                    .doOnSuccess {
                        // The remote page follows the local match count: 45 matches give 45 / 20 +
                        // 1 = 3, and 0 matches give page 1.
                        val nextPage = it.size / 20 + 1
                        pagination?.nextPage = nextPage
                        listener?.showItems(it)

                        if (Timber.treeCount() > 0) Timber.d("filtered out ${(items.size - it.size)} items")

                        listener?.setLoadingVisibility(true)
                    }
                    .observeOn(schedulerProvider.io())
                    .flatMap {
                        val nextPage = pagination?.nextPage
                        if (nextPage != null) {
                            fetchPage(nextPage, 20, searchQuery)
                        } else {
                            Single.just(emptyList<M>())
                        }
                    }
                    .observeOn(schedulerProvider.computation())
                    .doOnSuccess { }
                    .toObservable()
                    .flatMapIterable { it }
                    .toList()
                    .observeOn(schedulerProvider.mainThread())
                    .subscribe({
                        // Passes only the remote page to showItems.
                        listener?.showItems(it)

                        if (Timber.treeCount() > 0) Timber.d("filtered remote size: ${it.size}")

                        listener?.setNoMoreLoadVisibility(it.isEmpty())

                        // shown when remote items were found and there is no next page
                        listener?.setNothingFoundVisibility(it.isEmpty().not() && pagination?.nextPage == null)

                        listener?.setLoadingVisibility(false)

                        loading = false
                    }, {
                        Timber.e(it)

                        listener?.onError(it)

                        resetStates()

                        loading = false
                    })
                .addDisposableTo(disposables)
        }
    }

    private fun startSearch() {
        if (Timber.treeCount() > 0) Timber.d("starSearch")
        // The copy keeps the saved nextPage from being reset by the next line.
        defaultPagination = pagination?.copy()
        pagination?.nextPage = 1

        searchQuery = ""

        searchStarted = true
    }

    private fun endSearch() {
        if (Timber.treeCount() > 0) Timber.d("endSearch")
        pagination = defaultPagination
        listener?.showItems(items)

        searchQuery = ""

        searchStarted = false
    }

    /**
     * Returns the internal list itself; after a refresh replaces it, an earlier returned list is
     * no longer updated.
     */
    fun getItems(): List<M> {
        return items
    }

    private var emptyItems: List<M> = emptyList()
}
