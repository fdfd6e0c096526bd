/*
 * Contract for supplying a SoldeBexPreviewActivity with its dependencies before use.
 */
package no.sylador.presentation.project_documents.document_preview.pdf_tron_preview;

public interface SoldeBexPreviewComponent {
	void inject(SoldeBexPreviewActivity pdfPreviewDeprecatedActivity);
}
