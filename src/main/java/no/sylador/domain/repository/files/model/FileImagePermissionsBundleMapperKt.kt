/*
 * Copies the canRemove flag of the remote image permissions into the domain bundle.
 */
package no.sylador.domain.repository.files.model

import no.sylador.domain.data.remote.endpoint.files.model.RemoteFileImagePermissionsBundle

fun RemoteFileImagePermissionsBundle.toFileImagePermissionsBundle() = FileImagePermissionsBundle(canRemove = canRemove)
