/*
 * Opens the documents fragment for the bundle, then tells the view whether it has a parent, based
 * on the item's permissions and node type.
 */
package no.sylador.presentation.project_documents.document_browser

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction
import no.sylador.domain.repository.documents.model.DocumentNodeType
import no.sylador.presentation.project_documents.adapter.document_item.DocumentItemModel
import no.sylador.presentation.project_documents.documents_fragment.DocumentsBundle

internal class ApplyDocumentPermissionsAction(
    private val bundle: DocumentsBundle,
    private val model: DocumentItemModel
) : ViewAction<DocumentBrowserView> {

    override fun run(view: DocumentBrowserView) {
        view.apply {
            openDocumentsFragment(bundle, false)

            // Null permissions count as no permission. setHasParent gets true only when
            // canManageMembers is true and the node is a PRIVATE_DIRECTORY.
            val canManageMembers = model.permissions?.canManageMembers ?: false
            setHasParent(canManageMembers && model.nodeType == DocumentNodeType.PRIVATE_DIRECTORY)
        }
    }
}
