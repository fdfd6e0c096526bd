/*
 * Converts remote pagination metadata into the domain form, putting a default Pagination in place
 * when the remote value is missing.
 */
package no.sylador.domain.repository.model.envelope.meta

import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemotePaginationMeta

fun RemotePaginationMeta.toPaginationMeta(): PaginationMeta {
    return PaginationMeta(pagination?.toPagination() ?: Pagination())
}
