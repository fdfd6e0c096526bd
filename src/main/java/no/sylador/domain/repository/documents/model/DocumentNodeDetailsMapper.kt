/*
 * Converts a remote document node's details into the local DocumentNodeDetails model and hands
 * nested values to their own mappers: organization, parent, type, images, author, permissions and
 * submittal. Each nested conversion runs only when the remote value is non-null; otherwise the
 * local field stays null.
 */
package no.sylador.domain.repository.documents.model

import no.sylador.domain.data.remote.endpoint.documents.model.RemoteDocumentNodeDetails
import no.sylador.domain.data.remote.endpoint.documents.model.toLocal
import no.sylador.domain.repository.files.model.toFileExtension
import no.sylador.domain.repository.files.model.toFileImage
import no.sylador.domain.repository.model.toLocalSimpleUser

fun RemoteDocumentNodeDetails.toLocal(): DocumentNodeDetails {
    // A missing id becomes an empty string, and missing offline or favorite flags become false, so
    // those three are never null; the other flags pass through unchanged.
    return DocumentNodeDetails(
        id.orEmpty(),
        key,
        projectId,
        title,
        version,
        organization?.toLocal(),
        comment,
        parent?.toParentDocumentNode(),
        type?.toDocumentNodeType(),
        thumbnail?.toFileImage(),
        large?.toFileImage(),
        original?.toFileImage(),
        createdAt,
        updatedAt,
        author?.toLocalSimpleUser(),
        permissionsBundle?.toDocumentPermissionsBundle(),
        issuesCount,
        unresolvedIssuesCount,
        isExternal,
        submittal?.toLocal(),
        isAvailableOffline = isOfflineAvailable ?: false,
        isFavorite = isFavorite ?: false,
        fileExtension = fileExtension?.toFileExtension(),
        isSubmittalRequiredForNewRevision = isSubmittalRequiredForNewRevision,
    )
}
