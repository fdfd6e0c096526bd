/*
 * Carries the project, the annotation to rename and the document id and key into the title dialog
 * as one argument.
 */
package no.sylador.presentation.project_documents.document_preview.pdf_tron_preview.annotation_title

import no.sylador.core.mvp.bundle.ProjectIdBundle
import no.sylador.domain.repository.documents.model.DocumentAnnotation

data class AnnotationTitleBundle(
  override var projectId: String,
  val documentAnnotation: DocumentAnnotation,
  val documentId: String,
  val documentKey: String
) : ProjectIdBundle()
