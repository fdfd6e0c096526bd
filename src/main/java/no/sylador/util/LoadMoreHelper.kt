package no.sylador.util

import androidx.recyclerview.widget.LinearLayoutManager
import com.jakewharton.rxbinding3.recyclerview.a_2
import io.reactivex.Observable
import io.reactivex.functions.Function
import no.sylador.core.extensions.orEmpty
import no.sylador.core.extensions.orZero
import java.util.concurrent.TimeUnit

private object CanLoadMoreMapper : Function<a_2, Boolean> {
    override fun apply(it: a_2): Boolean {
        return it.canLoadMore()
    }
}

/**
 * True only when the last item is visible and at least one full page of 20 items is loaded.
 */
fun a_2.canLoadMore(): Boolean {
    val lastVisibleItem = orZero((this.a().layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition())
    val totalItemCount = orZero(this.a().adapter?.itemCount)

    return lastVisibleItem >= (totalItemCount - 1) && totalItemCount >= 20
}

/**
 * Checks only after 200 ms without scroll events. Errors become false instead of ending the
 * stream.
 */
fun Observable<a_2>?.debounceLoadMore(): Observable<Boolean> {
    return this
        .orEmpty()
        .debounce(200L, TimeUnit.MILLISECONDS)
        .map(CanLoadMoreMapper)
        .onErrorReturnItem(false)
}
