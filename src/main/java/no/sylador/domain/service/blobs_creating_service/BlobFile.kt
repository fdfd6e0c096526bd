/*
 * Pairs a named local file with optional blob metadata, null by default.
 */
package no.sylador.domain.service.blobs_creating_service

import no.sylador.domain.repository.model.BlobMeta
import java.io.File

data class BlobFile(
  val name: String,
  val file: File,
  val meta: BlobMeta? = null
)
