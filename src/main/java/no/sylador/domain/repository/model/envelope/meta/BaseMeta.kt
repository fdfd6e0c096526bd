/*
 * Open Serializable root that the BaseMeta subclasses extend; it adds no members.
 */
package no.sylador.domain.repository.model.envelope.meta

import java.io.Serializable

open class BaseMeta : Serializable
