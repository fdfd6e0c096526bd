/*
 * Declares the project-wide document search screen for its presenter: an adapter and pagination
 * plugin to fill, a searching indicator, and the customization, sort and filter currently chosen.
 */
package no.sylador.presentation.project_documents.documents_search_fragment

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import no.sylador.core.mvp.MvpView
import no.sylador.presentation.project_documents.documents_fragment.DocumentsCustomization
import no.sylador.presentation.project_documents.documents_fragment.DocumentsShowFilter
import no.sylador.presentation.project_documents.documents_fragment.DocumentsSortType
import no.sylador.util.ListVisibility
import no.sylador.util.plugins.PaginationManagerPlugin

/**
 * Search over all documents of a project, with the sort and filter of the document lists.
 */
interface DocumentsSearchView : MvpView, ListVisibility {
    val adapter: FlexibleAdapter<IFlexible<*>>

    val paginationManagerPlugin: PaginationManagerPlugin

    fun setSearching(visible: Boolean)

    fun showCustomization(customization: DocumentsCustomization)

    /**
     * Either selection argument may be null.
     */
    fun showSortAndFilter(selectedSorting: DocumentsSortType?, selectedFilter: DocumentsShowFilter?)

    /**
     * Progress item visibility is shown as the pagination plugin's refreshing state; the property
     * is read at each call.
     */
    override fun setProgressItemVisibility(visible: Boolean) = paginationManagerPlugin.setRefreshing(visible)
}
