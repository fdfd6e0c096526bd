/*
 * Serializable summary of a revision that stores the author as a plain string, so Java
 * serialization can write it.
 */
package no.sylador.presentation.form_versions.adapter

import java.io.Serializable

import no.sylador.domain.repository.documents.model.FormInstanceEventType

data class FormRevisionsResult(
    val formRevision: Int,
    val eventType: FormInstanceEventType?,
    val formRevisionId: String,
    val author: String
): Serializable
