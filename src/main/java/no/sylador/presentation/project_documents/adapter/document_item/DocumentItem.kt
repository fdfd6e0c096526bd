/*
 * Renders a plain document row with the base document node view holder, unchanged. Unlike the
 * folder item, it sets no permission-based enabling, so binding follows the base holder's
 * behaviour alone.
 */
package no.sylador.presentation.project_documents.adapter.document_item

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import no.sylador.presentation.project_documents.adapter.document_node_item.DocumentNodeItem
import no.sylador.presentation.project_documents.adapter.document_node_item.DocumentNodeItem.DocumentNodeItemViewHolder

class DocumentItem(documentItemModel: DocumentItemModel) :
    DocumentNodeItem<DocumentNodeItemViewHolder>(documentItemModel) {

    /**
     * No subclass holder is needed, so the shared base holder type is returned directly.
     */
    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): DocumentNodeItemViewHolder {
        return DocumentNodeItemViewHolder(view, adapter)
    }
}
