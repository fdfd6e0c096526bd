/*
 * Copies the id, key and upload URL of the remote SAS response into a domain FileSas.
 */
package no.sylador.domain.repository.files.model

import no.sylador.domain.data.remote.endpoint.files.model.RemoteFileSas

fun RemoteFileSas.toLocal() = FileSas(fileId = fileId, fileKey = fileKey, uploadUrl = uploadUrl)
