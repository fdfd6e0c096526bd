/*
 * Copies the canRemove flag of a remote resource image's permissions into the domain bundle.
 */
package no.sylador.domain.repository.files.model

import no.sylador.domain.data.remote.endpoint.files.model.RemoteResourceImagePermissionsBundle

internal fun RemoteResourceImagePermissionsBundle.toResourceImagePermissionsBundle() = ResourceImagePermissionsBundle(canRemove = canRemove)
