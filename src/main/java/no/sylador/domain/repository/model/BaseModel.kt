/*
 * Common serializable base type that the domain models extend.
 */
package no.sylador.domain.repository.model

import java.io.Serializable

open class BaseModel : Serializable
