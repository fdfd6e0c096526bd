/*
 * View action that passes a list of notification items to the pagination plugin's addItems; the
 * presenter runs it for appended pages.
 */
package no.sylador.presentation.project_documents.document_preview.pdf_tron_preview.annotation_old

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import no.sylador.presentation.unread_items.model.NotificationItem

internal class AddItems(private val list: List<NotificationItem<*>>) :
        MvpBasePresenter.ViewAction<AnnotationView> {
    override fun run(it: AnnotationView) {
        it.getPaginationPlugin().addItems(list)
    }

}
