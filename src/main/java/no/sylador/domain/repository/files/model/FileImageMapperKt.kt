/*
 * Converts a remote file image into a domain FileImage, mapping status through FileStatusMapper
 * and the extension through toFileExtension; a null author or null permissions stay null.
 */
package no.sylador.domain.repository.files.model

import no.sylador.domain.data.remote.endpoint.files.model.RemoteFileImage
import no.sylador.domain.repository.model.toLocalSimpleUser

internal fun RemoteFileImage.toFileImage() = FileImage(
    url = url,
    status = FileStatusMapper.toFileStatus(status),
    extension = extension.toFileExtension(),
    key = key,
    author = author?.toLocalSimpleUser(),
    permissionsBundle = permissionsBundle?.toFileImagePermissionsBundle(),
)
