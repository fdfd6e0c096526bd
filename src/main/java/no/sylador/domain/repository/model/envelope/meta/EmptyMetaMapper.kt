/*
 * Produces a fresh EmptyMeta for each call and ignores the contents of the remote argument.
 */
package no.sylador.domain.repository.model.envelope.meta

import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemoteEmptyMeta

fun toEmptyMeta(remote: RemoteEmptyMeta): EmptyMeta {
    return EmptyMeta()
}
