/*
 * Copies the remote canEdit and canRemove flags unchanged, nulls included, into the local bundle.
 */
package no.sylador.timetrack.data.model

import no.sylador.domain.data.remote.endpoint.timetrack.model.RemoteTimeTrackPermissionBundle

fun RemoteTimeTrackPermissionBundle.toLocal(): TimeTrackPermissionBundle = TimeTrackPermissionBundle(
    canEdit, canRemove
)
