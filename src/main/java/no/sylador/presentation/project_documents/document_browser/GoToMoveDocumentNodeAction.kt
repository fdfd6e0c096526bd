/*
 * Builds a MoveDocumentNodeBundle from a node's id, document key, type and project, and asks the
 * view to open the move dialog with it.
 */
package no.sylador.presentation.project_documents.document_browser

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction
import no.sylador.domain.repository.documents.model.DocumentNodeType
import no.sylador.presentation.project_documents.move_document_node_dialog_fragment.MoveDocumentNodeBundle

internal class GoToMoveDocumentNodeAction(
    private val documentKey: String,
    private val nodeId: String,
    private val nodeType: DocumentNodeType,
    private val projectId: String
) : ViewAction<DocumentBrowserView> {

    override fun run(view: DocumentBrowserView) {
        // The arguments follow the bundle's order, with node id before document key, which differs
        // from this class's parameter order.
        val bundle = MoveDocumentNodeBundle(
            nodeId,
            documentKey,
            nodeType,
            projectId
        )
        view.openMoveDocumentDialog(bundle)
    }
}
