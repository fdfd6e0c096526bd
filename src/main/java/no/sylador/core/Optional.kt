package no.sylador.core

import no.sylador.domain.repository.model.BaseModel

/**
 * Holds a value that may be null.
 */
class Optional<out T>(val value: T) : BaseModel()
