/*
 * Publication state of a form template: published, unpublished or unknown.
 */
package no.sylador.domain.repository.documents.model

enum class FormTemplateStatus {
    UNPUBLISHED, PUBLISHED, UNKNOWN
}
