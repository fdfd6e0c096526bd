/*
 * View action that hands one renamed item and its list index to the view; renameDocument builds it
 * after replacing the item in its own list.
 */
package no.sylador.presentation.project_documents.create_documents

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import no.sylador.presentation.project_documents.create_documents.adapter.NewDocumentItemModel

internal class ItemUpdateAction(private val model: NewDocumentItemModel, private val position: Int) : MvpBasePresenter.ViewAction<CreateDocumentsView> {
    override fun run(view: CreateDocumentsView) {
        view.updateDocument(model, position)
    }
}
