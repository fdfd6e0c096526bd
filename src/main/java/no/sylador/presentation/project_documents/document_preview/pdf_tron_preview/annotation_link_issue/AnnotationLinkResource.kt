/*
 * Lists the two kinds of resource stored in AnnotationLinkIssueBundle: issue and checklist.
 */
package no.sylador.presentation.project_documents.document_preview.pdf_tron_preview.annotation_link_issue

enum class AnnotationLinkResource {

    ISSUE, CHECKLIST
}
