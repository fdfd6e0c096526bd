/*
 * Renders a folder row in the document list and dims the folders the user cannot upload into. The
 * item creates its own view holder. That holder's bind step first sets the row container's
 * background, enabled state and opacity from the node type and the upload permission. It then
 * resets the shared views and binds the thumbnail and title with the base holder's helpers.
 */
package no.sylador.presentation.project_documents.adapter.document_folder_item

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import me.zhanghai.android.materialprogressbar.R
import no.sylador.core.extensions.resolveAttrDrawable
import no.sylador.domain.repository.documents.model.DocumentNodeType
import no.sylador.presentation.project_documents.adapter.document_node_item.DocumentNodeItem
import no.sylador.presentation.project_documents.adapter.document_node_item.DocumentNodeItem.DocumentNodeItemViewHolder
import no.sylador.presentation.project_documents.adapter.document_node_item.DocumentNodeItemModel

class DocumentFolderItem(documentFolderItemModel: DocumentFolderItemModel) :
    DocumentNodeItem<DocumentFolderItem.DocumentFolderItemViewHolder>(documentFolderItemModel) {

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): DocumentFolderItemViewHolder {
        return DocumentFolderItemViewHolder(view, adapter)
    }

    inner class DocumentFolderItemViewHolder(
        view: View,
        adapter: FlexibleAdapter<*>
    ) : DocumentNodeItemViewHolder(view, adapter) {

        private fun applyPermissionState(model: DocumentNodeItemModel) {
            // As an expression, this when must cover every DocumentNodeType plus null, so a new
            // enum constant will not compile until it is classified here.
            val isDirectoryWithAccess = when (model.nodeType) {
                DocumentNodeType.CUSTOM_DIRECTORY -> true
                DocumentNodeType.PRIVATE_DIRECTORY -> true
                DocumentNodeType.EXTERNAL_DIRECTORY -> true
                DocumentNodeType.SYSTEM_DIRECTORY -> true
                DocumentNodeType.ORGANIZATION_DIRECTORY -> true
                DocumentNodeType.ORGANIZATION_HSE_DIRECTORY -> true
                DocumentNodeType.CHECKLIST_ITEM_DIRECTORY -> true
                DocumentNodeType.CHECKLIST_DIRECTORY -> true
                DocumentNodeType.FORMS_DIRECTORY -> true
                DocumentNodeType.SUBMITTALS_DIRECTORY -> true
                DocumentNodeType.BIM_FILES -> true
                DocumentNodeType.FILE -> false
                DocumentNodeType.EXTERNAL_FILE -> false
                DocumentNodeType.FORM_FILE -> false
                DocumentNodeType.OTHER -> false
                null -> false
            }

            // Both conditions are needed, and null permissions count as no upload right. For
            // example, SYSTEM_DIRECTORY with canUpload false takes the dimmed branch. Each branch
            // sets background, isEnabled and alpha, so a recycled holder never keeps the previous
            // row's state.
            if (isDirectoryWithAccess && model.permissions?.canUpload == true) {
                container.apply {
                    // This R is the progress bar library's R class, used here only for the
                    // selectableItemBackground attribute id.
                    background = context.resolveAttrDrawable(R.attr.selectableItemBackground)
                    isEnabled = true
                    alpha = 1f
                }
            } else {
                container.apply {
                    background = null
                    isEnabled = false
                    // The row is drawn at 20% opacity and ignores touches.
                    alpha = .2f
                }
            }
        }

        override fun bindModel(model: DocumentNodeItemModel) {
            // The permission state is set before the base reset and bind helpers run.
            applyPermissionState(model)
            resetViews()
            bindThumbnail(model)
            bindTitle(model)
        }
    }
}
