/*
 * Describes a document revision blob by its document key and comment, both nullable.
 */
package no.sylador.domain.repository.blobs.meta

import no.sylador.domain.repository.model.BlobMeta

data class DocumentRevisionBlobMeta(val documentKey: String?, val comment: String?) : BlobMeta()
