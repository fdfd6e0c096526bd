/*
 * Converts document annotations in both directions between the remote and domain models. The
 * creator goes through the simple-user converters, and the linked-issue flag is renamed between
 * hasLinkedIssues and hasLinkedIssue.
 */
package no.sylador.domain.repository.documents.model

import no.sylador.domain.data.remote.endpoint.documents.model.RemoteDocumentAnnotation
import no.sylador.domain.repository.model.toLocalSimpleUser
import no.sylador.domain.repository.model.toRemoteSimpleUser

/**
 * Requires annotationId to be non-null: the !! throws a NullPointerException for a remote
 * annotation without an id. Missing linked flags become false, while a missing creator or
 * permission bundle stays null.
 */
internal fun RemoteDocumentAnnotation.toDocumentAnnotation(): DocumentAnnotation {
    return DocumentAnnotation(
        id = annotationId!!,
        documentId = documentId,
        xfdfString = xfdfString,
        createdAt = createdAt,
        createdBy = createdBy?.toLocalSimpleUser(),
        title = title,
        hasLinkedIssue = hasLinkedIssues ?: false,
        hasLinkedCheckpoints = hasLinkedCheckpoints ?: false,
        permissionsBundle = permissionsBundle?.toAnnotationResourcePermissionBundle(),
    )
}

internal fun DocumentAnnotation.toRemoteDocumentAnnotation(): RemoteDocumentAnnotation {
    // permissionsBundle is not passed back, so only the listed fields reach the remote model.
    return RemoteDocumentAnnotation(
        annotationId = id,
        documentId = documentId,
        xfdfString = xfdfString,
        createdAt = createdAt,
        createdBy = createdBy?.toRemoteSimpleUser(),
        title = title,
        hasLinkedIssues = hasLinkedIssue,
        hasLinkedCheckpoints = hasLinkedCheckpoints,
    )
}
