/*
 * Carries an optional contact email and warning list, both defaulting to null.
 */
package no.sylador.domain.repository.model.envelope.meta

data class AuthenticationMeta(

        val contactEmail: String? = null,
        val warnings: List<String>? = null

) : BaseMeta()
