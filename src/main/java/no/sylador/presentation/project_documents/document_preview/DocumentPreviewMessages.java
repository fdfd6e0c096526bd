package no.sylador.presentation.project_documents.document_preview;

/**
 * Clicks from the preview's bottom sheet (comment edit, submittal accept / reject).
 */
public interface DocumentPreviewMessages {

    void onCommentEditClicked(String currentComment);

    void onAcceptSubmittalClicked(String submittalId);

    void onRejectSubmittalClicked(String submittalId);
}
