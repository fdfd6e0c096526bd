/*
 * Turns RecyclerView scroll events into load-more signals. Events are debounced by 200 ms, and
 * each settled event maps to whether the last visible row is at or past the last adapter item
 * while the adapter holds at least 20 items. A null source yields an empty stream, and errors
 * become false.
 */
package no.sylador.util

import androidx.recyclerview.widget.LinearLayoutManager
import com.jakewharton.rxbinding3.recyclerview.RecyclerViewScrollEvent
import io.reactivex.Observable
import io.reactivex.functions.Function
import no.sylador.core.extensions.orEmptyObservable
import no.sylador.core.extensions.orZero
import java.util.concurrent.TimeUnit

private object CanLoadMoreMapper : Function<RecyclerViewScrollEvent, Boolean> {
    override fun apply(it: RecyclerViewScrollEvent): Boolean {
        return it.canLoadMore()
    }
}

fun RecyclerViewScrollEvent.canLoadMore(): Boolean {
    val lastVisibleItem = (this.view.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition().orZero()
    val totalItemCount = this.view.adapter?.itemCount.orZero()

    // Example: 20 items with row 19 visible gives true; 15 items never qualify.
    return lastVisibleItem >= (totalItemCount - 1) && totalItemCount >= 20
}

fun Observable<RecyclerViewScrollEvent>?.debounceLoadMore(): Observable<Boolean> {
    return this
        .orEmptyObservable()
        .debounce(200L, TimeUnit.MILLISECONDS)
        .map(CanLoadMoreMapper)
        .onErrorReturnItem(false)
}
