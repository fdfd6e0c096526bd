/*
 * Domain form instance data where only the submission flags are non-null, since the mapper
 * defaults missing values to false.
 */
package no.sylador.domain.repository.documents.model

import org.joda.time.DateTime

data class FormTemplateInstanceModel(
    val id: String?,
    val name: String?,
    val author: String?,
    val permissionsBundle: FormTemplateInstancePermissionsBundle?,
    val recentRevision: Int?,
    val createdAt: DateTime?,
    val updatedAt: DateTime?,
    val webURLEditMode: String?,
    val webURLPreviewMode: String?,
    val isSubmitted: Boolean,
    val submissionFailed: Boolean,
    val documentKey: String?
)
