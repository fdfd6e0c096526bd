/*
 * View action that passes a list to the pagination plugin's replaceItems; the presenter runs it
 * from showItems to show a full list.
 */
package no.sylador.presentation.project_documents.document_preview.pdf_tron_preview.annotation_old

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import no.sylador.presentation.unread_items.model.NotificationItem

internal class ReplaceItems(private val list: List<NotificationItem<*>>) :
        MvpBasePresenter.ViewAction<AnnotationView> {
    override fun run(it: AnnotationView) {
        it.getPaginationPlugin().replaceItems(list)
    }

}
