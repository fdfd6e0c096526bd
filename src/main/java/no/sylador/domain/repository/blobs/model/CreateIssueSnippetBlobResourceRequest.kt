/*
 * Create-request payload whose metadata is IssueSnippetBlobMeta; every field is nullable, so an
 * absent value arrives as null.
 */
package no.sylador.domain.repository.blobs.model

import no.sylador.domain.repository.blobs.meta.IssueSnippetBlobMeta
import org.joda.time.DateTime

/**
 * Extends CreateBlobResourceRequest, so it fits wherever that base type is expected.
 */
data class CreateIssueSnippetBlobResourceRequest (
  val resourceId: String?
  , val resourceType: BlobResourceType?
  , val clientBlobId: String?
  , val fileExtension: String?
  , val createdAt: DateTime?
  , val meta: IssueSnippetBlobMeta?
): CreateBlobResourceRequest()
