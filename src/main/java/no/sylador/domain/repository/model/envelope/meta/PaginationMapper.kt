/*
 * Extension that copies every pagination field from the remote model, and the JvmName lets Java
 * callers reach it through PaginationMapper.
 */
@file:JvmName("PaginationMapper")

package no.sylador.domain.repository.model.envelope.meta

import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemotePagination

/**
 * Nothing is validated or recalculated, so page numbers and totals keep exactly the values the
 * server sent.
 */
fun RemotePagination.toPagination(): Pagination {
    return Pagination(
        currentPage = this.currentPage,
        nextPage = this.nextPage,
        previousPage = this.previousPage,
        totalPages = this.totalPages,
        maxPageSize = this.maxPageSize,
        pageSize = this.pageSize,
        totalResults = this.totalResults
    )
}
