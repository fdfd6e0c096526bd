/*
 * Lets a component inject dependencies into DocumentPreviewActivity;
 * DaggerDocumentPreviewComponent implements it.
 */
package no.sylador.presentation.project_documents.document_preview;

public interface DocumentPreviewInjector {
    void inject(DocumentPreviewActivity activity);
}
