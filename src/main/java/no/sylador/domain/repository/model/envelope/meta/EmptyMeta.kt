/*
 * A BaseMeta subclass with no fields that, as a plain class, uses identity equality.
 */
package no.sylador.domain.repository.model.envelope.meta

class EmptyMeta : BaseMeta()
