/*
 * View action that passes a throwable to the view's alerts handler, doing nothing when alerts is
 * null.
 */
package no.sylador.presentation.project_documents.document_preview.pdf_tron_preview.annotation_old

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter

internal class ShowError(private val e: Throwable) : MvpBasePresenter.ViewAction<AnnotationView> {
    override fun run(it: AnnotationView) {
        it.alerts?.handleError(e)
    }
}
