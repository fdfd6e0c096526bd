package no.sylador.presentation.project_issues.issue_chat

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import no.sylador.presentation.project_documents.document_preview.DocumentPreviewResult

class RemoveDocumentViewAction(private val documentPreviewResult: DocumentPreviewResult?) : MvpBasePresenter.ViewAction<IssueChatView> {
    override fun run(view: IssueChatView) {
        // Null or not-removed results change nothing.
        if (documentPreviewResult != null && documentPreviewResult.isRemoved) {
            view.updateItem({
                it.model.item?.document?.id == documentPreviewResult.documentId
            }) {
                // Mutates matching items in place; entries without a document never match.
                it.model.item?.document?.isPossibleRemoved = true
                it
            }
        }
    }
}
