package no.sylador.util.plugins

import eu.davidea.flexibleadapter.items.IFlexible
import io.reactivex.Observable

interface PaginationManagerPlugin {
    var minQueryLength: Int

    fun getSearchQueryChanges(): Observable<String>

    fun setRefreshing(refreshing: Boolean)

    fun getCurrentItems(): List<IFlexible<*>>

    fun addItem(item: IFlexible<*>, position: Int? = null)

    fun replaceItems(items: List<IFlexible<*>>)

    fun addItems(items: List<IFlexible<*>>)

    fun updateItemAt(itemIndex: Int, item: IFlexible<*>)

    fun updateItem(item: IFlexible<*>)

    fun updateItems(items: List<IFlexible<*>>)

    fun getScrollStateEvents(): Observable<Boolean>

    fun removeItem(itemIndex: Int)
}
