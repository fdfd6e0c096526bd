/*
 * Holds one nullable Double total, where null is distinct from zero.
 */
package no.sylador.domain.repository.model.envelope.meta

data class IssueDetailsMeta(

        val totalChangeRequestsCost: Double?

) : BaseMeta()
