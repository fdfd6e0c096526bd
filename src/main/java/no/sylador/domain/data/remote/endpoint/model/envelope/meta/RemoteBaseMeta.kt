/*
 * Serializable root type that most meta classes in this package extend.
 */
package no.sylador.domain.data.remote.endpoint.model.envelope.meta

import java.io.Serializable

open class RemoteBaseMeta : Serializable
