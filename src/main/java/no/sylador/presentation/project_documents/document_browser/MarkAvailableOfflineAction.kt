/*
 * Updates one list item's model in place and redraws it, then always shows the
 * not-available-offline message.
 */
package no.sylador.presentation.project_documents.document_browser

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction
import no.sylador.presentation.project_documents.adapter.document_item.DocumentItemModel

internal class MarkAvailableOfflineAction(
    private val model: DocumentItemModel?,
    private val position: Int?
) : ViewAction<DocumentBrowserView> {

    override fun run(view: DocumentBrowserView) {
        // The item change needs both model and position to be non-null. If either is null, only
        // the message is shown.
        if (model != null && position != null) {
            model.isExpandable = false
            model.permissions = model.permissions?.copy(canCreateIssue = true)
            view.notifyItemChanged(model, position)
        }
        view.alerts?.showFileWillNotBeAvailableOfflineMessage()
    }
}
