/*
 * When a document preview result reports removal, marks each chat row whose entry document id
 * matches as possibly removed. Those rows are then updated with the default payload.
 */
package no.sylador.presentation.project_issues.issue_chat

import no.sylador.presentation.project_issues.issue_chat.adapter.IssueChatEntryItem
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import no.sylador.presentation.project_documents.document_preview.DocumentPreviewResult

class RemoveDocumentViewAction(private val documentPreviewResult: DocumentPreviewResult?) : MvpBasePresenter.ViewAction<IssueChatView> {
    override fun run(view: IssueChatView) {
        // A null result, or one with isRemoved false, leaves the list untouched.
        if (documentPreviewResult != null && documentPreviewResult.isRemoved) {
            view.updateItem({
                it.model.entry?.entryDocument?.id == documentPreviewResult.documentId
            }, IssueChatEntryItem.Payload.DEFAULT) {
                // The flag is set on the row's existing entry document, and the same item is
                // handed back to updateItem.
                it.model.entry?.entryDocument?.isPossibleRemoved = true
                it
            }
        }
    }
}
