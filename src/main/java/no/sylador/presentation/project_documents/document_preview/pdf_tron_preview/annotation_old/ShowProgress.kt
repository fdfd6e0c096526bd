/*
 * Singleton view action that turns the refreshing indicator on; deleteAnnotation runs it before
 * its delete request.
 */
package no.sylador.presentation.project_documents.document_preview.pdf_tron_preview.annotation_old

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter

internal object ShowProgress : MvpBasePresenter.ViewAction<AnnotationView> {
    override fun run(it: AnnotationView) {
        it.setRefreshing(true)
    }

}
