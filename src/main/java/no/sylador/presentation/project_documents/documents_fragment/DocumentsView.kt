/*
 * Lists what the documents presenter can ask of the folder screen: an adapter and pagination
 * plugin to fill, sort, filter and customization to display, loading, refresh, search and
 * selection states, and which create actions the menu offers. Three of the ListVisibility setters
 * are given empty bodies here, so calling them has no effect.
 */
package no.sylador.presentation.project_documents.documents_fragment

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import no.sylador.core.mvp.MvpView
import no.sylador.util.ListVisibility
import no.sylador.util.plugins.PaginationManagerPlugin

/**
 * The document list of one folder, as DocumentsFragment shows it.
 */
interface DocumentsView : MvpView, ListVisibility {
    val adapter: FlexibleAdapter<IFlexible<*>>
    val paginationManagerPlugin: PaginationManagerPlugin

    /**
     * Either argument may be null, as both types are nullable.
     */
    fun applySortAndFilter(sort: DocumentsSortType?, filter: DocumentsShowFilter?)
    fun applyCustomization(customization: DocumentsCustomization)
    fun setFilterEnabled(enabled: Boolean)
    fun setLoadingIndicator(visible: Boolean)
    fun setRefreshing(refreshing: Boolean)
    fun setSearchVisible(visible: Boolean)
    fun setSelectionMode(selectionMode: Boolean)
    fun setupMenuAction(enableDocument: Boolean, enableFolder: Boolean, enableForm: Boolean)
    fun showItemCount(count: Int)
    fun showNoDocuments()
    fun showTitle(title: String)

    // The list states that the fragment has no view for
    override fun setLoadingVisibility(visible: Boolean) = Unit
    override fun setNoMoreLoadVisibility(visible: Boolean) = Unit
    override fun setNothingFoundVisibility(visible: Boolean) = Unit
}
