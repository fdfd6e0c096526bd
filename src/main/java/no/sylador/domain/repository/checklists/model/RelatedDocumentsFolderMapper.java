/*
 * Copies a remote related-documents folder into the domain model, delegating only the permissions
 * bundle to the shared documents mapper.
 */
package no.sylador.domain.repository.checklists.model;

import no.sylador.domain.data.remote.endpoint.checklists.model.RemoteRelatedDocumentsFolder;
import no.sylador.domain.repository.documents.model.RelatedDocumentPermissionsBundleMapperKt;

public final class RelatedDocumentsFolderMapper {

    public static final RelatedDocumentsFolder toDomain(RemoteRelatedDocumentsFolder remote) {
        // A null remote yields a folder whose fields are all null; the permissions mapper runs
        // only when a bundle is present, so it never receives null.
        return new RelatedDocumentsFolder(
                (remote != null) ? remote.getId() : null,
                (remote != null) ? remote.getType() : null,
                (remote != null) ? remote.getTitle() : null,
                (remote != null) ? remote.getParent() : null,
                (remote != null && remote.getPermissionsBundle() != null) ? RelatedDocumentPermissionsBundleMapperKt.toRelatedDocumentPermissionsBundle(remote.getPermissionsBundle()) : null
        );
    }

}
