/*
 * Holds one nullable conflict count, and the parameter has no default.
 */
package no.sylador.domain.repository.model.envelope.meta

data class CheckinsMeta(

        val conflictsCount: Int?,

) : BaseMeta()
