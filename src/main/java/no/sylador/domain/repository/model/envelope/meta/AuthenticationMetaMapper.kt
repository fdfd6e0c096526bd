/*
 * Converts the remote authentication meta into the domain AuthenticationMeta, copying the contact
 * email and warnings unchanged.
 */
package no.sylador.domain.repository.model.envelope.meta

import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemoteAuthenticationMeta

fun toAuthenticationMeta(remote: RemoteAuthenticationMeta): AuthenticationMeta {
    return AuthenticationMeta(
        contactEmail = remote.contactEmail,
        warnings = remote.warnings
    )
}
