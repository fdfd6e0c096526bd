/*
 * View action that sets the view's refreshing indicator to the given flag;
 * setProgressItemVisibility runs it.
 */
package no.sylador.presentation.project_documents.document_preview.pdf_tron_preview.annotation_old

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter

internal class SetRefreshing(private val visible: Boolean) : MvpBasePresenter.ViewAction<AnnotationView> {
    override fun run(it: AnnotationView) {
        it.setRefreshing(visible)
    }
}
