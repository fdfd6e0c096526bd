/*
 * Paged list view contract: loadPage returns pagination metadata with one page of items, and
 * onError does nothing by default.
 */
package no.sylador.util

import io.reactivex.Single
import no.sylador.domain.repository.model.envelope.meta.Pagination

interface PagedView<T>: ListVisibility {

    fun loadPage(page: Int, pageSize: Int, query: String?): Single<Pair<Pagination, List<T>>>
    fun showItems(items: List<T>)
    fun appendItems(items: List<T>)
    fun onError(error: Throwable) {}
}
