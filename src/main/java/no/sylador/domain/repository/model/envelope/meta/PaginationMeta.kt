/*
 * Wraps a single required Pagination as a BaseMeta.
 */
package no.sylador.domain.repository.model.envelope.meta

data class PaginationMeta(

        val pagination: Pagination,

        ) : BaseMeta()
