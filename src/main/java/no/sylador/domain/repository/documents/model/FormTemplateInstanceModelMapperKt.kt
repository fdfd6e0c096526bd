/*
 * Converts a remote form template instance into the domain FormTemplateInstanceModel, filling in
 * defaults only where the domain model requires non-null values.
 */
package no.sylador.domain.repository.documents.model

import no.sylador.domain.data.remote.endpoint.documents.model.RemoteFormTemplateInstanceModel

fun RemoteFormTemplateInstanceModel.toFormTemplateInstanceModel(): FormTemplateInstanceModel {
    // permissionsBundle is never null here. When the remote bundle is missing, a bundle with both
    // canEdit and canRemove null is built. isSubmitted and submissionFailed become false when
    // absent, and every other field is copied unchanged, nulls included.
    return FormTemplateInstanceModel(
        id = id,
        name = name,
        author = author,
        permissionsBundle = FormTemplateInstancePermissionsBundle(
            canEdit = permissionsBundle?.canEdit,
            canRemove = permissionsBundle?.canRemove
        ),
        recentRevision = recentRevision,
        createdAt = createdAt,
        updatedAt = updatedAt,
        webURLEditMode = webURLEditMode,
        webURLPreviewMode = webURLPreviewMode,
        isSubmitted = isSubmitted ?: false,
        submissionFailed = submissionFailed ?: false,
        documentKey = documentKey
    )
}
