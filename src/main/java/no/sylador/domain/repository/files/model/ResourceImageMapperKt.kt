/*
 * Converts a remote resource image whose thumbnail and large variants each go through toImage and
 * stay null when absent.
 */
package no.sylador.domain.repository.files.model

import no.sylador.domain.data.remote.endpoint.files.model.RemoteResourceImage

internal fun RemoteResourceImage.toLocal() = ResourceImage(
    key = key,
    thumbnail = thumbnail?.toImage(),
    large = large?.toImage(),
    permissionsBundle = permissionsBundle?.toResourceImagePermissionsBundle(),
)
