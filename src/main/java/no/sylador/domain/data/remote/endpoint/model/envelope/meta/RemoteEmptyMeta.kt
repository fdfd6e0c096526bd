/*
 * A RemoteBaseMeta subclass with no fields, so Gson keeps nothing from the meta JSON.
 */
package no.sylador.domain.data.remote.endpoint.model.envelope.meta

class RemoteEmptyMeta : RemoteBaseMeta()
