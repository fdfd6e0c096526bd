package no.sylador.presentation.project_documents.document_preview.pdf_tron_preview.annotation_xfdf

import com.soldebex.pdf.Annot
import no.sylador.core.mvp.MvpDialogFragment
import no.sylador.domain.repository.documents.model.DocumentAnnotation

/**
 * Implemented by the activity that hosts the annotation dialogs (link to an issue or checklist,
 * annotation title); the dialogs find it through their context.
 */
interface AnnotationLinkIssueListener {
    fun onAnnotationUpdated(fragment: MvpDialogFragment<*, *, *>, updatedAnnotation: DocumentAnnotation)

    fun onFragmentError(fragment: MvpDialogFragment<*, *, *>, throwable: Throwable)

    fun onAnnotationIssueRequested(annot: Annot?)

    /**
     * A new title is an updated annotation like any other.
     */
    fun onAnnotationTitleUpdated(fragment: MvpDialogFragment<*, *, *>, updatedAnnotation: DocumentAnnotation) =
        onAnnotationUpdated(fragment, updatedAnnotation)

    fun onAnnotationTitleFailed(fragment: MvpDialogFragment<*, *, *>, throwable: Throwable) =
        onFragmentError(fragment, throwable)
}
