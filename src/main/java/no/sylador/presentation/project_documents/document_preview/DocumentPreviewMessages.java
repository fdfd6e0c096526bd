package no.sylador.presentation.project_documents.document_preview;

/**
 * Text-only output for a preview: a title, a subtitle and a free-form message, one string each.
 */
public interface DocumentPreviewMessages {

    void showTitle(String s);

    void showSubtitle(String s);

    void showMessage(String s);
}
