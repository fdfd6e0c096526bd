package no.sylador.presentation.project_documents.document_preview.pdf_tron_preview.annotation_title

import com.jakewharton.rxbinding2.InitialValueObservable
import no.sylador.core.mvp.MvpView
import no.sylador.domain.repository.documents.model.DocumentAnnotation

/**
 * Edits the title of one annotation; the title is saved as it is typed and on closing.
 */
interface AnnotationTitleView : MvpView {
    fun annotationTitleChanges(): InitialValueObservable<CharSequence>
    fun showAnnotation(documentAnnotation: DocumentAnnotation)
    fun showLoading(loading: Boolean)
    fun showUpdatedAnnotation(updatedAnnotation: DocumentAnnotation)
    fun showError(throwable: Throwable)
}
