/*
 * Domain form-template entry holding only an id and a name, both non-null.
 */
package no.sylador.domain.repository.documents.model

data class SimpleFormTemplate(
    val id: String,
    val name: String,
)
