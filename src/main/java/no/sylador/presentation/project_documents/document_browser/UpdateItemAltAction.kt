/*
 * Redraws one item for ItemDetailsConsumerAlt, taking the model and the presenter's current folder
 * from that consumer.
 */
package no.sylador.presentation.project_documents.document_browser

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import no.sylador.core.extensions.orZero

class UpdateItemAltAction(private val consumer: ItemDetailsConsumerAlt): MvpBasePresenter.ViewAction<DocumentBrowserView> {
    override fun run(view: DocumentBrowserView) {
        // The folder is read at run time, so a folder change before this runs is reflected.
        view.notifyItemChanged(consumer.model, consumer.presenter.currentFolder.orZero())
    }
}
