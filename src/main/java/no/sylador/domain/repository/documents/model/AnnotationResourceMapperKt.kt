/*
 * Maps a remote annotation issue to the domain AnnotationResource.
 */
package no.sylador.domain.repository.documents.model

import no.sylador.domain.data.remote.endpoint.documents.model.RemoteAnnotationIssue

internal fun RemoteAnnotationIssue.toAnnotationResource(): AnnotationResource {
    // A missing checklist stays null, but a missing permission bundle becomes a
    // default-constructed bundle, so this field is never null.
    return AnnotationResource(
        id = id,
        uniqueId = uniqueId,
        title = title,
        checklist = checklistNode?.toAnnotationChecklist(),
        permissionsBundle = permissionsBundle?.toAnnotationResourcePermissionBundle()
            ?: AnnotationResourcePermissionBundle()
    )
}
