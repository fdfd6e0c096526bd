/*
 * Domain form template whose fields are all non-null; toFormTemplates only builds one when id, key
 * and name exist.
 */
package no.sylador.domain.repository.documents.model

data class FormTemplate(
    val id: String,
    val formTemplateKey: String,
    val name: String,
    val origin: FormTemplateOrigin,
    val status: FormTemplateStatus,
    val instancesCount: Int,
    val canCreateForms: Boolean
)
