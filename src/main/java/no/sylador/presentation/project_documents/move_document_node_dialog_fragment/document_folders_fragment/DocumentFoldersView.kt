package no.sylador.presentation.project_documents.move_document_node_dialog_fragment.document_folders_fragment

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import no.sylador.core.mvp.MvpView
import no.sylador.util.ListVisibility
import no.sylador.util.plugins.PaginationManagerPlugin

/**
 * One level of the folder tree shown while moving a document or folder.
 */
interface DocumentFoldersView : MvpView, ListVisibility {
    val adapter: FlexibleAdapter<IFlexible<*>>

    val paginationManagerPlugin: PaginationManagerPlugin

    fun setSelectable(selectable: Boolean)

    fun hasPendingChanges(): Boolean

    fun showEmptyState()
}
