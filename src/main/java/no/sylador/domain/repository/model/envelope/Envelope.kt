/*
 * Pairs a response's metadata with its payload, and either may be null.
 */
package no.sylador.domain.repository.model.envelope

data class Envelope<T, M>(
    var meta: M?,
    var data: T?,
)
