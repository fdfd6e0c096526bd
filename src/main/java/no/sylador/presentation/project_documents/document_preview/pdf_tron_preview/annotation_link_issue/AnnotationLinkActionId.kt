/*
 * Lists two kinds of link target that an annotation can point at: checklist and issue.
 */
package no.sylador.presentation.project_documents.document_preview.pdf_tron_preview.annotation_link_issue

enum class AnnotationLinkActionId {

    CHECKLIST,
    ISSUE
}
