/*
 * Converts permission bundles between the remote model and SimpleUserPermissionsBundle, copying
 * only canCancel and canResend in each direction.
 */
package no.sylador.domain.repository.model

import no.sylador.domain.data.remote.endpoint.model.RemoteSimpleUserPermissionsBundle

/**
 * The second constructor argument is always null here.
 */
fun RemoteSimpleUserPermissionsBundle.toLocalPermissionsBundle() =
        SimpleUserPermissionsBundle(
                this.canCancel,
                null,
                this.canResend,
        )


fun SimpleUserPermissionsBundle.toRemotePermissionsBundle() =
        RemoteSimpleUserPermissionsBundle(
                canCancel = this.canCancel,
                canResend = this.canResend,
        )
