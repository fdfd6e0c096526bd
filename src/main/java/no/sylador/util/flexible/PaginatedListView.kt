package no.sylador.util.flexible

import no.sylador.util.plugins.PaginationManagerPlugin

/**
 * A list screen whose items and paging go through a PaginationManagerPlugin.
 */
interface PaginatedListView {
    val paginationManagerPlugin: PaginationManagerPlugin

    fun setRefreshing(value: Boolean)
}
