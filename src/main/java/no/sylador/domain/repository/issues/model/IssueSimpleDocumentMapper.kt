/*
 * Converts a remote issue document summary into the domain IssueSimpleDocument. Plain fields pass
 * through, and nested values go to the document and file mappers.
 */
package no.sylador.domain.repository.issues.model

import no.sylador.domain.data.remote.endpoint.issues.model.RemoteIssueSimpleDocument
import no.sylador.domain.repository.documents.model.toCategorySlug
import no.sylador.domain.repository.documents.model.toDocumentPermissionsBundle
import no.sylador.domain.repository.documents.model.toParentDocumentNode
import no.sylador.domain.repository.files.model.toFileExtension

/**
 * Extension, parent and permissions are mapped only when present and stay null otherwise; category
 * is converted with no safe call.
 */
fun RemoteIssueSimpleDocument.toIssueSimpleDocument(): IssueSimpleDocument = IssueSimpleDocument(
        id,
        documentKey,
        projectId,
        title,
        fileExtension?.toFileExtension(),
        parent?.toParentDocumentNode(),
        version,
        category.toCategorySlug(),
        createdDate,
        permissionsBundle?.toDocumentPermissionsBundle()
)
