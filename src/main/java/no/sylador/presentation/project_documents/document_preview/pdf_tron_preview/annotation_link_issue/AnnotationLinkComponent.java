/*
 * Contract for supplying an AnnotationLinkIssueDialog with its dependencies.
 */
package no.sylador.presentation.project_documents.document_preview.pdf_tron_preview.annotation_link_issue;

public interface AnnotationLinkComponent {
	void inject(AnnotationLinkIssueDialog fragment);
}
