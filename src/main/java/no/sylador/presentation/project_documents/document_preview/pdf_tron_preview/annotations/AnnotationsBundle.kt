/*
 * Screen arguments: project and document identifiers plus the annotations passed in as
 * AnnotationInfoWrapper values.
 */
package no.sylador.presentation.project_documents.document_preview.pdf_tron_preview.annotations

import no.sylador.core.mvp.bundle.MvpBundle

data class AnnotationsBundle(
    val projectId: String,
    val documentKey: String,
    val documentId: String,
    val annotationInfo: List<AnnotationInfoWrapper>
) : MvpBundle()
