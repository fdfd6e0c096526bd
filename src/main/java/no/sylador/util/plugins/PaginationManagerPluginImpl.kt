/*
 * Adapts a FlexibleAdapter, plus an optional RecyclerView, SearchView and SwipeRefreshLayout, to
 * the PaginationManagerPlugin interface. Item methods pass straight through to the adapter. Search
 * text and scrolling are exposed as Observables built from the optional views. setRefreshing does
 * nothing when refreshLayout is null.
 */
package no.sylador.util.plugins

import android.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.jakewharton.rxbinding3.recyclerview.scrollEvents
import com.jakewharton.rxbinding2.widget.RxSearchView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import no.sylador.core.extensions.orEmptyObservable
import no.sylador.util.debounceLoadMore

class PaginationManagerPluginImpl(
        private val adapter: FlexibleAdapter<IFlexible<*>>,
        private val recyclerView: RecyclerView? = null,
        private val searchView: SearchView? = null,
        private val refreshLayout: SwipeRefreshLayout? = null
) : PaginationManagerPlugin {
    /**
     * getSearchQueryChanges drops queries shorter than this, except the empty query.
     */
    override var minQueryLength = 3

    override fun getSearchQueryChanges(): Observable<String> {
        // skip(1) drops the current query that RxSearchView emits on subscribe. With
        // minQueryLength 3, "ab" is filtered out while "abc" and "" pass. Typing must then pause
        // for 300 ms, and a repeat of the last emitted value is dropped.
        return searchView
                ?.let { RxSearchView.queryTextChanges(it) }
                .orEmptyObservable()
                .skip(1)
                .filter { it.length >= minQueryLength || it.isEmpty() }
                .debounce(300, TimeUnit.MILLISECONDS)
                .distinctUntilChanged()
                .map { it.toString() }
    }

    override fun setRefreshing(refreshing: Boolean) {
        refreshLayout?.isRefreshing = refreshing
    }

    override fun getCurrentItems(): List<IFlexible<*>> {
        return adapter.getCurrentItems()
    }

    override fun addItem(item: IFlexible<*>, position: Int?) {
        // A null position appends: with five items, the new one goes in at index 5.
        val appendPosition = position ?: adapter.getItemCount()

        adapter.addItem(appendPosition, item)
    }

    override fun replaceItems(items: List<IFlexible<*>>) {
        adapter.clear()
        adapter.updateDataSet(items)
    }

    override fun addItems(items: List<IFlexible<*>>) {
        adapter.addItems(adapter.getItemCount(), items)
    }

    override fun updateItemAt(itemIndex: Int, item: IFlexible<*>) {
        // A new Any() is passed as the change payload on every call.
        adapter.updateItem(itemIndex, item, Any())
    }

    override fun updateItem(item: IFlexible<*>) {
        adapter.updateItem(item)
    }

    override fun updateItems(items: List<IFlexible<*>>) {
        items.forEach {
            adapter.updateItem(it)
        }
    }

    override fun getScrollStateEvents(): Observable<Boolean> {
        return recyclerView
                ?.let { it.scrollEvents() }
                .debounceLoadMore()
    }

    override fun removeItem(itemIndex: Int) {
        adapter.removeItem(itemIndex)
    }
}
