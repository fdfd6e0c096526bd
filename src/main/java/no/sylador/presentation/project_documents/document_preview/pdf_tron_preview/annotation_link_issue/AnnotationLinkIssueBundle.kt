/*
 * Carries the project id, the annotation, the document id and key, and the kind of target into the
 * link dialog. The dialog stores this bundle in its fragment arguments with putSerializable, so it
 * has to stay serializable.
 */
package no.sylador.presentation.project_documents.document_preview.pdf_tron_preview.annotation_link_issue

import no.sylador.core.mvp.bundle.ProjectIdBundle
import no.sylador.domain.repository.documents.model.DocumentAnnotation

data class AnnotationLinkIssueBundle(
        override var projectId: String,
        val documentAnnotation: DocumentAnnotation,
        val documentId: String,
        val documentKey: String,
        val annotationLinkResource: AnnotationLinkResource
) : ProjectIdBundle()
