package no.sylador.presentation.catenda

import eu.davidea.flexibleadapter.items.IFlexible
import no.sylador.core.mvp.MvpView
import no.sylador.util.plugins.PaginationManagerPlugin

/**
 * The Catenda models of a project as a paged list.
 */
interface CatendaProjectsView : MvpView {
    /** True shows the blank state instead of the list. */
    fun setRefreshing(value: Boolean)

    val items: List<IFlexible<*>>

    val paginationManagerPlugin: PaginationManagerPlugin
}
