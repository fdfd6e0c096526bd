/*
 * Converts a remote image to a domain Image; a null size stays null instead of becoming UNKNOWN.
 */
package no.sylador.domain.repository.files.model

import no.sylador.domain.data.remote.endpoint.files.model.RemoteImage

internal fun RemoteImage.toImage() = Image(
    url = url,
    status = FileStatusMapper.toFileStatus(status),
    extension = extension.toFileExtension(),
    key = key,
    size = size?.toFileSize(),
)
