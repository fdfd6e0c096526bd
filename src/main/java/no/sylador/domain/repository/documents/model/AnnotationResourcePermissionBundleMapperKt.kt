/*
 * Maps remote annotation permission flags to the domain bundle.
 */
package no.sylador.domain.repository.documents.model

import no.sylador.domain.data.remote.endpoint.documents.model.RemoteAnnotationResourcePermissionBundle

internal fun RemoteAnnotationResourcePermissionBundle.toAnnotationResourcePermissionBundle(): AnnotationResourcePermissionBundle {
    // Each flag the remote side leaves null is read as false, so an absent permission denies the
    // action.
    return AnnotationResourcePermissionBundle(
        canUnlink = canUnlink ?: false,
        canLinkIssue = canLinkIssue ?: false,
        canEditDetails = canEditDetails ?: false,
    )
}
