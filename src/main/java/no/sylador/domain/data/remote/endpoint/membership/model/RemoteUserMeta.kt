package no.sylador.domain.data.remote.endpoint.membership.model

import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemoteBaseMeta

/**
 * The meta of a user response. It has no fields: the server sends an empty object.
 */
class RemoteUserMeta : RemoteBaseMeta()
